/*
 * Abstract row that serves as its own click listener for whichever views a subclass registers.
 */
package com.brivirel.gm.common.view;

import android.view.View;

/**
 * Selectable row that is itself the click listener; the subclass decides which views it listens
 * to.
 */
public abstract class ClickableViewHolder extends SelectableHolder implements View.OnClickListener {

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Every registered view ends here, so which view was clicked is not passed on.
     */
    @Override
    public void onClick(View view) {
        notifyClicked();
    }
}
