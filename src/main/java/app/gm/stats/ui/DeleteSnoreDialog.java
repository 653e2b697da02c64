/*
 * Confirms deletion of one snore recording and, on the positive button, hands its id to the parent
 * fragment if that fragment implements Listener. Launcher.showIn packs the id into the arguments
 * under "snore_id" and shows the dialog. onClick reads the id back only after checking the button,
 * the parent and the presence of arguments, and returns silently when any check fails.
 * onCreateDialog builds an AlertDialog whose two buttons both call onClick.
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

public final class DeleteSnoreDialog extends SafeDialogFragment implements DialogInterface.OnClickListener {
    public static final Launcher Companion = new Launcher(null);
    private static final String TAG = DeleteSleepDialog.class.getSimpleName();
    private HashMap viewCache;

    public interface Listener {
        void onDeleteSnore(long snoreId);
    }

    /**
     * Gives Launcher, a separate class, read access to the private TAG used when showing the
     * dialog.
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
        Bundle args;
        // -1 is the positive ("delete") button
        if (which != -1) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        // The conditions short-circuit, so arguments are fetched only once a listening parent is
        // known; a missing bundle drops the click instead of crashing.
        if (parentFragment == null || !(parentFragment instanceof Listener) || (args = getArguments()) == null) {
            return;
        }
        ((Listener) parentFragment).onDeleteSnore(args.getLong("snore_id"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an attached activity the dialog cannot be built, so this ends in a
        // NullPointerException rather than returning null.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.msg_delete_snore);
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

        public final void showIn(FragmentManager fm, long snoreId) {
            // A null manager throws before the dialog or its arguments are created.
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            DeleteSnoreDialog deleteSnoreDialog = new DeleteSnoreDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("snore_id", snoreId);
            deleteSnoreDialog.setArguments(bundle);
            deleteSnoreDialog.show(fm, DeleteSnoreDialog.access$getTAG$cp());
        }
    }
}
