/*
 * Offsets each item by a fixed pixel gap read once from a dimension resource.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a gap of the given dimension between the items of a list: every item but the first gets
 * it above itself.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingItemDecoration(Context context, int spaceDimenRes) {
        // Read only at construction, so picking up another value after a configuration change
        // needs a new decoration.
        this.space = context.getResources().getDimensionPixelSize(spaceDimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, and neither does NO_POSITION (-1), so the first row sits flush
        // at the top.
        if (position > 0) {
            outRect.top = space;
        }
    }
}
