/*
 * Dialog with a single text field for writing a new note. On the positive button the typed text
 * goes to the target fragment if it implements TextListener, otherwise to the parent fragment if
 * that does. The soft keyboard is requested visible as soon as the window shows.
 */
package app.renlefen.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.cxinc.app.sxv3.R

class NoteEditDialog : SafeDialogFragment() {

    interface TextListener {
        fun onNoteSaved(text: String)
    }

    private var noteInput: EditText? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val v = LayoutInflater.from(activity).inflate(com.cxinc.app.sxv3.R.layout.dialog_sleep_note_edit, null)
        // Kept in a field so the click listener, which runs later, can read whatever text has been
        // typed by then.
        noteInput = v.findViewById<View>(R.id.etSleepNote) as EditText
        val builder = AlertDialog.Builder(activity!!)
        builder.setView(v)
        builder.setTitle(R.string.sleep_note_add_new_note)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(R.string.sleep_note_add_btn, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                val listener = targetFragment
                if (listener is TextListener) {
                    listener.onNoteSaved(noteInput?.text.toString())
                } else {
                    val listenerParentFragment = parentFragment
                    if (listenerParentFragment is TextListener) {
                        listenerParentFragment.onNoteSaved(noteInput?.text.toString())
                    }
                }
            }
        })
        val dialog = builder.create()
        val window = dialog.window
        // dialog.window may be null, so the keyboard mode is set only when a window exists.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        return dialog
    }

}
