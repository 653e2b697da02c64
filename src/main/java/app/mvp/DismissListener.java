/*
 * Adapts a Runnable to a dialog dismiss callback, so the action runs however the dialog is closed.
 */
package app.mvp;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    private final Runnable dismissAction;

    public DismissListener(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dismissAction.run();
    }
}
