package com.brivirel.gm.common.fragment.core;

import androidx.appcompat.widget.Toolbar;

/**
 * Provide interface to show toolbar content and display toolbar in fragment
 *
 */
public interface ToolbarHost {

    /**
     * Called when content of the toolbar has changed
     */
    void onToolbarChanged();

    /**
     * Used to get the action bar inside this fragment
     */
    androidx.appcompat.app.ActionBar getSupportActionBar();

    /**
     * Pass a {@link Toolbar} to show in the fragment
     * @param toolbar instance to show
     */
    void setToolbar(Toolbar toolbar);

    /**
     * Called when a user press device back button
     * @return true if event was handled by the method
     */
    boolean onBackPressed();
}
