package app.alarm.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import e.f.a.util.TimeFormatter
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.common.view.picker.AlarmTimePicker
import com.brivirel.gm.main.impl.MainActivity
import com.cxinc.app.sxv3.R
import javax.inject.Inject

/**
 * Dialog fragment for setting alarm time.
 *
 * @see [OnTimeSetListener]
 */
class TimePickerDialogFragment : SafeDialogFragment() {

    /**
     * Callback that should be implemented by a
     * [Fragment] that will handle the result of
     * [TimePickerDialogFragment] selection.
     */
    interface OnTimeSetListener {
        /**
         * Called on time set event to dispatch information about what time was
         * selected.
         *
         * @param hour   Value of hour.
         * @param minute Value of minute.
         */
        fun onTimeSet(hour: Int, minute: Int)
    }

    private var timePicker: AlarmTimePicker? = null

    @Inject
    lateinit var timeFormatter: TimeFormatter


    /**
     * Arguments hold a 24-hour hour. In 12-hour mode, AM/PM must be taken from that value before
     * conversion, because after converting 15 to 3 the PM information is gone.
     */
    private fun applyTimeToPicker() {
        arguments?.apply {
            var hours = getInt(ARG_HOUR)
            val minutes = getInt(ARG_MIN)

            if (!timeFormatter.is24Hour()) {
                timePicker?.setAm(timeFormatter.isAm(hours)) // Before converting to 12-hour format
                hours = timeFormatter.to12Hour(hours)
            }

            timePicker?.setHour(hours)
            timePicker?.setMinute(minutes)
        }
    }

    /**
     * In 12-hour mode the picker's hour is combined with its AM/PM flag by to24Hour before
     * reporting. This matches the 24-hour form that newInstance takes.
     */
    private fun reportTime(listener: OnTimeSetListener) {
        timePicker?.let {
            var hour = it.getHour()

            // This checks the picker's own mode, whereas applyTimeToPicker checks timeFormatter.
            if (!it.isTwentyFourHour()) {
                hour = timeFormatter.to24Hour(hour, it.isAm())
            }

            listener.onTimeSet(hour, it.getMinute())
        }
    }

    /**
     * Injection runs here because timeFormatter is lateinit and onCreateDialog reads it through
     * applyTimeToPicker, which runs after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity)
            .applyImmersiveMode()
            ?.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val layout =
            LayoutInflater.from(activity).inflate(com.cxinc.app.sxv3.R.layout.dialog_time_picker, null)
        timePicker = layout.findViewById<View>(R.id.picker) as AlarmTimePicker
        applyTimeToPicker()

        val builder = AlertDialog.Builder(activity!!)
        builder.setView(layout)
        builder.setTitle(R.string.pref_alarm_set_time)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {

                // The target fragment takes precedence over the parent. If neither implements
                // OnTimeSetListener, OK just closes the dialog.
                when {
                    targetFragment is OnTimeSetListener -> {
                        reportTime(targetFragment as OnTimeSetListener)
                    }
                    parentFragment is OnTimeSetListener -> {
                        reportTime(parentFragment as OnTimeSetListener)
                    }
                }
            }
        })

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Picker values are written back into arguments so that a recreated dialog shows them through
     * applyTimeToPicker.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        timePicker?.let {
            // Arguments hold a 24-hour hour, as applyTimeToPicker reads them.
            arguments?.putInt(ARG_HOUR, if (it.isTwentyFourHour()) it.getHour() else timeFormatter.to24Hour(it.getHour(), it.isAm()))
            arguments?.putInt(ARG_MIN, it.getMinute())
        }
    }

    companion object {

        private const val ARG_HOUR = "hour"
        private const val ARG_MIN = "minute"

        /**
         * Creates a new instance of [TimePickerDialogFragment].
         *
         * @param hour   Value of hour to show. Should be in 24h format.
         * @param minute Value of minute to show.
         * @return New [TimePickerDialogFragment] instance.
         */
        fun newInstance(hour: Int, minute: Int): TimePickerDialogFragment {
            val bundle = Bundle().apply {
                putInt(ARG_HOUR, hour)
                putInt(ARG_MIN, minute)
            }
            val fragment = TimePickerDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
