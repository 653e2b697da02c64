/*
 * Tracks one adapter position during scrolling. On every scroll it reports state 1 with the view
 * if that position is attached, and otherwise a null view with state 2 or 0.
 */
package com.brivirel.sos.variant.scroll.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PositionScrollListener extends RecyclerView.OnScrollListener {
  /**
   * The adapter position to look for. It is set once at construction.
   */
  private int position;

  public PositionScrollListener(int position) {
    this.position = position;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    View foundView = null;
    // Holds the highest adapter position seen among the scanned children; it stays 0 if there are
    // no children.
    int lastPosition = 0;
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      View child = recyclerView.getChildAt(i);
      int position = recyclerView.getChildAdapterPosition(child);
      if (position == this.position) {
        foundView = child;
        break;
      } else if (lastPosition < position) {
        lastPosition = position;
      }
    }

    if (foundView == null) {
      // State 2 means the target is at or past the highest visible position; state 0 means it is
      // before it. With positions 3 to 7 visible, target 10 gives 2 and target 1 gives 0.
      int state = this.position >= lastPosition ? 2 : 0;
      onPositionFound(recyclerView, null, state);
    } else {
      onPositionFound(recyclerView, foundView, 1);
    }
  }

  public abstract void onPositionFound(RecyclerView recyclerView, View view, int state);
}
