/*
 * Subclass that registers the whole row for clicks in its constructor.
 */
package com.brivirel.gm.common.view;

import android.view.View;

/**
 * Selectable row whose whole view is the click target.
 */
public abstract class SelectableViewHolder extends SelectableHolder {

    public SelectableViewHolder(View itemView) {
        super(itemView);
        // Set once here. A later setOnClickListener on itemView would replace it and cut off
        // notifyClicked.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyClicked();
            }
        });
    }
}
