/*
 * Asks the user to confirm deleting one sleep entry, identified by a long id, and on the positive
 * button passes that id to the parent fragment when the parent implements Listener. showForAlarm
 * stores the id in the fragment arguments under "alarm_id" before showing. onClick reads it back
 * from there, so the id survives the dialog fragment being recreated.
 */
package app.gm.stats.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivirel.gm.common.fragment.SafeDialogFragment;
import com.cxinc.app.sxv3.R;

public class DeleteSleepDialog extends SafeDialogFragment implements DialogInterface.OnClickListener {
    private static final String TAG = DeleteSleepDialog.class.getSimpleName();

    public interface Listener {
        void onDeleteAlarm(long alarmId);
    }

    public static void showForAlarm(FragmentManager fm, long alarmId) {
        DeleteSleepDialog dlg = new DeleteSleepDialog();
        Bundle args = new Bundle();
        args.putLong("alarm_id", alarmId);
        dlg.setArguments(args);
        dlg.show(fm, TAG);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive ("delete") button
        if (which == -1) {
            Fragment fragment = getParentFragment();
            if (fragment != null && (fragment instanceof Listener)) {
                // Arguments are not null-checked here, which relies on the dialog having been
                // created through showForAlarm; an instance without arguments would throw on this
                // line.
                long alarmId = getArguments().getLong("alarm_id");
                ((Listener) fragment).onDeleteAlarm(alarmId);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(getActivity());
        dlgBuilder.setMessage(R.string.msg_delete_stats);
        // Both buttons share this fragment as listener; onClick acts only on the positive one.
        dlgBuilder.setPositiveButton(R.string.btn_delete_stats, this);
        dlgBuilder.setNegativeButton(R.string.btn_cancel_delete_stats, this);
        return dlgBuilder.create();
    }
}
