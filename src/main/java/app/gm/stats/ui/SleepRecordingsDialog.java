/*
 * Asks the user whether to set an alarm, with a confirm button and a later button. The factory
 * shows a new instance tagged with the class's simple name. The dialog answers through its parent
 * fragment, so it reports back only when shown in a fragment's child manager and that fragment
 * implements SetAlarmListener. This dialog is the click listener for both buttons, and only the
 * positive one has an effect.
 */
package app.gm.stats.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivirel.gm.common.fragment.SafeDialogFragment;
import com.cxinc.app.sxv3.R;

import java.util.HashMap;

public final class SleepRecordingsDialog extends SafeDialogFragment implements
    DialogInterface.OnClickListener {


    public static final SetAlarmDialogFactory factory = new SetAlarmDialogFactory(null);
    private static final String TAG = SleepRecordingsDialog.class.getSimpleName();
    private HashMap viewCache;

    public static final String getTAG() {
        return TAG;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int action) {
        // -1 is DialogInterface.BUTTON_POSITIVE; the negative button does nothing here beyond the
        // dialog's own dismissal.
        if (-1 == action) {
            Fragment parentFragment = this.getParentFragment();
            if (parentFragment != null) {
                if (parentFragment instanceof SetAlarmListener) {
                    ((SetAlarmListener) parentFragment).onAlarmConfirmed();
                }
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs an attached activity; without one it throws a NullPointerException.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dialog_set_alarm_title)
               .setMessage(R.string.dialog_set_alarm_message)
               .setPositiveButton(R.string.btn_set_alarm, this)
               .setNegativeButton(R.string.btn_later, this);
            AlertDialog dialog = builder.create();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(acti\u2026                .create()");
            return dialog;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Implemented by the parent fragment so that it learns the user confirmed.
     */
    public interface SetAlarmListener {
        void onAlarmConfirmed();
    }

    public static final class SetAlarmDialogFactory {
        private SetAlarmDialogFactory() {
        }

        /**
         * fm must not be null; every call creates a fresh dialog, so two calls show two dialogs.
         */
        public final void show( FragmentManager fm) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(fm, "fm");
            SleepRecordingsDialog recordingsDialog = new SleepRecordingsDialog();
            recordingsDialog.show(fm, SleepRecordingsDialog.getTAG());
        }

        public SetAlarmDialogFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
