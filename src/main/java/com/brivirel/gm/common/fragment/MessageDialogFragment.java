/*
 * Builds an alert dialog whose message, title, buttons and cancelability are all read from the
 * fragment's argument Bundle, which the Builder fills in. Button clicks and cancellation go to the
 * parent fragment if it implements the matching listener, otherwise to the hosting activity if
 * that does, and are dropped when neither does. Because everything lives in the arguments, the
 * fragment manager can recreate the dialog without losing its content.
 */
package com.brivirel.gm.common.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Simple message dialog fragment, which shows a dialog with given title/message and buttons.
 * Build it with {@link Builder} and show it with {@link #showMessageDialog(g_2)}.
 *
 * Receive callbacks using {@link DialogClickListener} and {@link DialogCancelListener}
 */

public class MessageDialogFragment extends SafeDialogFragment implements DialogInterface.OnClickListener {

    public interface DialogCancelListener {
        void onDialogCancelled(int requestCode);
    }

    public interface DialogClickListener {
        void onDialogClick(int requestCode, DialogInterface dialog, int which);
    }


    /**
     * Collects settings in a Bundle under fixed keys that onCreateDialog reads back. An int key
     * that was never set reads as 0, which means that part of the dialog is left out.
     */
    public static class Builder {
        private Bundle arguments;

        public Builder() {
            arguments = new Bundle();
        }

        /**
         * A non-zero message resource takes precedence over any string set with setMessage.
         */
        public Builder setMessageRes(int messageRes) {
            arguments.putInt("message", messageRes);
            return this;
        }

        public Builder setMessage(String message) {
            arguments.putString("message_string", message);
            return this;
        }

        public Builder setNegativeButton(int text) {
            arguments.putInt("negative_button_name", text);
            return this;
        }

        public Builder setTitleRes(int title) {
            arguments.putInt("title", title);
            return this;
        }

        public Builder setPositiveButton(int text) {
            arguments.putInt("pos_button_name", text);
            return this;
        }

        /**
         * When this is never called, onCreateDialog treats the dialog as cancelable.
         */
        public Builder setCancelable2(boolean cancelable) {
            arguments.putBoolean("cancelable", cancelable);
            return this;
        }

        /**
         * When false, onClick forwards nothing. When never set, clicks are forwarded.
         */
        public Builder setHandleClick(boolean handleClick) {
            arguments.putBoolean("handle_click", handleClick);
            return this;
        }

        public MessageDialogFragment build() {
            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        /**
         * Puts the request code into the arguments so that click callbacks and the activity cancel
         * callback can pass it back. With build(), that code reads as 0.
         */
        public MessageDialogFragment buildWithRequestCode(int requestCode) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            arguments.putInt("requestCode", requestCode);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /**
     * Shows the dialog under the fixed tag "message_dialog".
     */
    public void showMessageDialog(FragmentManager fm) {
        show(fm, "message_dialog");
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel events are forwarded only when the arguments hold handle_cancel as true; the
        // default is false.
        if(getArguments().getBoolean("handle_cancel",false)) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof DialogCancelListener) {
                DialogCancelListener l = (DialogCancelListener) parentFragment;
                // The parent fragment receives the target request code, while the activity path
                // below receives the requestCode argument.
                l.onDialogCancelled(getTargetRequestCode());
            } else {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof DialogCancelListener) {
                    DialogCancelListener l = (DialogCancelListener) activity;
                    int rc = getArguments().getInt("requestCode");
                    l.onDialogCancelled(rc);
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing requestCode reads as 0.
        int rc = getArguments().getInt("requestCode");
        if(getArguments().getBoolean("handle_click",true)) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof DialogClickListener) {
                DialogClickListener l = (DialogClickListener) parentFragment;
                l.onDialogClick(rc, dialog, which);
            } else {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof DialogClickListener) {
                    DialogClickListener l = (DialogClickListener) activity;
                    l.onDialogClick(rc, dialog, which);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        androidx.fragment.app.FragmentActivity activity = getActivity();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        // getInt returns 0 when the key is absent, so a missing resource falls through to the
        // string message.
        int res = args.getInt("message");
        if (res != 0) {
            builder.setMessage(res);
        } else{
            builder.setMessage(args.getString("message_string"));
        }

        int title = args.getInt("title", 0);
        if (title != 0) {
            builder.setTitle(title);
        }

        int pos_but_name = args.getInt("pos_button_name", 0);
        if (pos_but_name != 0)
            builder.setPositiveButton(pos_but_name, this);

        int neg_but_name = args.getInt("negative_button_name", 0);
        if (neg_but_name != 0)
            builder.setNegativeButton(neg_but_name, this);

        // The neutral button is added only if a neutral_button_name int was put into the
        // arguments. Each button that is added sends its click to onClick with the matching
        // DialogInterface button constant as which.
        int neut_but_name = args.getInt("neutral_button_name", 0);
        if (neut_but_name != 0)
            builder.setNeutralButton(neut_but_name, this);

        // The value is set on both the builder and the DialogFragment, because DialogFragment
        // applies its own flag to the dialog it shows.
        boolean cancelable = args.getBoolean("cancelable", true);
        builder.setCancelable(cancelable);
        setCancelable(cancelable);

        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show goes through SafeDialogFragment, which already catches and logs exceptions.
        // Anything still thrown is dropped here.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
