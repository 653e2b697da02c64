/*
 * Confirmation dialog for removing one SleepNote. newInstance stores the note in the arguments
 * bundle under EXTRA_SLEEP_NOTE, and onCreateDialog reads it back. It then builds an AlertDialog
 * whose positive button passes that note to the target fragment and to the parent fragment, each
 * only if it implements DeleteListener. onStart tints the positive button once the dialog exists.
 */
package app.renlefen.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.data.domain.entity.SleepNote
import com.cxinc.app.sxv3.R

class NoteDeleteDialog : SafeDialogFragment() {
    interface DeleteListener {
        fun onNoteDeleteConfirmed(sleepNote: SleepNote)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        // getButton has no button to return until the dialog has been shown, which is why the tint
        // is applied here rather than in onCreateDialog.
        if (activity != null) {
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.sunset_orange))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v: View = View.inflate(getActivity(), com.cxinc.app.sxv3.R.layout.dialog_sleep_note_delete, null)
        val sleepNote: SleepNote? = arguments?.getParcelable<SleepNote>(NoteDeleteDialog.Companion.EXTRA_SLEEP_NOTE)
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.sleep_note_remove_title)
        builder.setView(v)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(R.string.sleep_note_delete_note, object : DialogInterface.OnClickListener {
            public override fun onClick(dialog: DialogInterface?, which: Int) {
                // If the dialog was built without newInstance, the note is null and the click only
                // closes the dialog.
                if (sleepNote != null) {
                    val listener = targetFragment
                    if (listener is DeleteListener) {
                        listener.onNoteDeleteConfirmed(sleepNote)
                    }
                    // Not an else branch: both the target and the parent are notified when each
                    // implements DeleteListener.
                    val listenerParentFragment = parentFragment
                    if (listenerParentFragment is DeleteListener) {
                        listenerParentFragment.onNoteDeleteConfirmed(sleepNote)
                    }
                }
            }
        })
        return builder.create()
    }

    companion object {
        private const val EXTRA_SLEEP_NOTE = "sleepNote"
        fun newInstance(sleepNote: SleepNote): NoteDeleteDialog {
            val fragment = NoteDeleteDialog()
            val arg = Bundle()
            arg.putParcelable(NoteDeleteDialog.Companion.EXTRA_SLEEP_NOTE, sleepNote)
            fragment.arguments = arg
            return fragment
        }
    }
}
