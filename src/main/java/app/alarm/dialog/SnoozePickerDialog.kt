/*
 * A dialog that lets the user pick a snooze length from 1 to 20 on a NumPicker. The starting value
 * is read from the "snooze" argument that newInstance stores. On OK, the chosen value goes to the
 * target fragment and to the parent fragment, each only if it implements OnSnoozeSelectedListener.
 * onSaveInstanceState writes the current value back into the same arguments bundle, so a recreated
 * dialog starts from the last pick.
 */
package app.alarm.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.common.view.picker.NumPicker
import com.cxinc.app.sxv3.R

class SnoozePickerDialog : SafeDialogFragment() {

    private var picker: NumPicker? = null

    interface OnSnoozeSelectedListener {
        fun onSnoozeSelected(duration: Int)
    }

    /**
     * Sets the range first and then the value from the arguments. If there are no arguments, the
     * picker keeps whatever value it had.
     */
    private fun setupPicker() {
        picker?.setRange(1, 20)
        arguments?.let { picker?.setValue(it.getInt("snooze")) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.dialog_snooze_picker, null)
        picker = view.findViewById<View>(com.cxinc.app.sxv3.R.id.picker) as NumPicker
        setupPicker()

        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(com.cxinc.app.sxv3.R.string.pref_alarm_snooze)
        builder.setView(view)
        builder.setNegativeButton(android.R.string.cancel, null)
        // The target and parent checks are independent. If both fragments implement the listener,
        // each one receives the same value.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            if (picker != null) {
                val target = targetFragment
                if (target is OnSnoozeSelectedListener) {
                    target.onSnoozeSelected(picker!!.selectedValue)
                }
                val parent = parentFragment
                if (parent is OnSnoozeSelectedListener) {
                    parent.onSnoozeSelected(picker!!.selectedValue)
                }
            }
        }

        return builder.create()
    }

    /**
     * The value is stored in the arguments rather than in outState, so setupPicker reads it back
     * under "snooze". Nothing is stored when there are no arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (picker != null) {
            arguments?.putInt("snooze", picker!!.selectedValue)
        }
    }

    companion object {

        fun newInstance(snooze: Int): SnoozePickerDialog {
            val dialog = SnoozePickerDialog()
            val args = Bundle()
            args.putInt("snooze", snooze)
            dialog.arguments = args
            return dialog
        }
    }
}
