/*
 * Shows a confirmation for deleting all snore recordings and, on the positive button, tells the
 * parent fragment if that parent implements Listener; any other button only closes the dialog.
 * Launcher.showIn creates the dialog and shows it under TAG. onCreateDialog builds an AlertDialog
 * whose two buttons both call back into onClick. The dialog carries no arguments, so the callback
 * passes no data.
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DeleteAllSnoresDialog extends SafeDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Stateless entry point for showing the dialog, so one shared instance serves every caller.
     */
    public static final Launcher Companion = new Launcher(null);
    private static final String TAG = DeleteAllSnoresDialog.class.getSimpleName();
    private HashMap viewCache;

    public interface Listener {
        void onDeleteAllConfirmed();
    }

    /**
     * Lets Launcher, a separate class, read the private TAG so the dialog is always shown under
     * the same FragmentManager tag.
     */
    public static final String access$getTAG$cp() {
        return TAG;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive ("delete") button
        if (which != -1) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        // The confirmation goes only to the parent fragment, so the dialog must be shown through
        // that fragment's child FragmentManager; shown from an activity's manager,
        // getParentFragment is null and the press is silently dropped.
        if (parentFragment != null && (parentFragment instanceof Listener)) {
            ((Listener) parentFragment).onDeleteAllConfirmed();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity to build on, so this ends in a NullPointerException
        // rather than returning a null dialog.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.msg_delete_all_snores);
            // Both buttons route to onClick, which ignores every button but the positive one, so
            // cancel only dismisses.
            builder.setPositiveButton(R.string.btn_delete_snore, this);
            builder.setNegativeButton(R.string.btn_cancel_delete_snore, this);
            AlertDialog create = builder.create();
            Intrinsics.checkExpressionValueIsNotNull(create, "AlertDialog.Builder(acti…                .create()");
            return create;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void showIn(FragmentManager fm) {
            // A null manager throws here before any dialog is created.
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            new DeleteAllSnoresDialog().show(fm, DeleteAllSnoresDialog.access$getTAG$cp());
        }
    }
}
