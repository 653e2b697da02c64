package com.brivirel.gm.common.fragment;

import androidx.fragment.app.FragmentManager;

import app.util.log.Logger;

/**
 * A base dialog fragment class which logs errors thrown by {@link #show(g_2, String)}
 */
public class SafeDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Exceptions from show are logged instead of propagated, for example when showing after the
     * host state has been saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
