/*
 * Base row that routes clicks through notifyClicked to one Listener set from outside, and leaves
 * drawing the checked state to subclasses.
 */
package com.brivirel.gm.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a SelectableListFragment list: it shows its own checked state and reports a click to
 * the listener the list sets on it.
 */
public abstract class SelectableHolder extends RecyclerView.ViewHolder {

    public interface Listener {
        void onItemClick(SelectableHolder holder);
    }

    /**
     * Only one listener at a time: setListener replaces it, and null stops delivery.
     */
    private Listener listener;

    public SelectableHolder(View itemView) {
        super(itemView);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses show the state here; the holder keeps no checked flag of its own.
     */
    public abstract void setChecked(boolean checked);

    /**
     * Hands the click to the listener; without one it is dropped.
     */
    protected void notifyClicked() {
        if (listener != null) {
            listener.onItemClick(this);
        }
    }
}
