/*
 * Shows a confirmation dialog built from the dialog_trends_add_notes layout, with cancel and yes
 * buttons, and reports a yes press to a host fragment through the nested Callback interface. A
 * host opts in by implementing Callback and either setting itself as the target fragment or
 * holding the dialog as a child fragment.
 */
package app.sleep.trends.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivirel.gm.common.fragment.SafeDialogFragment;
import com.cxinc.app.sxv3.R;

import java.util.HashMap;

public final class ConfirmDialogFragment extends SafeDialogFragment {

    private HashMap cache;

    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Inflated with a null root, so the root layout parameters declared in the layout file are
        // ignored.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_trends_add_notes, null);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(inflate);
            // A null listener means cancel only closes the dialog and notifies no one.
            builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
            builder.setPositiveButton(com.cxinc.app.sxv3.R.string.btn_yes, new DialogInterface.OnClickListener() {

                // Notifies the target fragment if it listens, otherwise the parent fragment
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // If both fragments implement Callback, only the target is notified. The
                    // dialog is dismissed on every path, even when neither fragment listens.
                    Fragment targetFragment = ConfirmDialogFragment.this.getTargetFragment();
                    if (targetFragment instanceof Callback) {
                        ((Callback) targetFragment).onConfirm();
                        ConfirmDialogFragment.this.dismiss();
                        return;
                    }
                    Fragment parentFragment = ConfirmDialogFragment.this.getParentFragment();
                    if (parentFragment instanceof Callback) {
                        ((Callback) parentFragment).onConfirm();
                    }
                    ConfirmDialogFragment.this.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            return dialog;
        }
        // Reached when the fragment is not attached to an activity, so no builder can be created.
        throw new NullPointerException();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public interface Callback {
        void onConfirm();
    }
}
