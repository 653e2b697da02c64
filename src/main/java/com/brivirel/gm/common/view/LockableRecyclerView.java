/*
 * A RecyclerView whose touch scrolling can be switched off: while the flag is false, touch
 * interception and handling return false and the vertical scroll range reports zero; otherwise
 * every call goes to the RecyclerView defaults.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class LockableRecyclerView extends RecyclerView {

    private boolean scrollingEnabled = true;

    public LockableRecyclerView(Context context) {
        super(context);
    }

    public LockableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super means the locked list ignores the gesture, leaving
        // it to the parent.
        return scrollingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public int computeVerticalScrollRange() {
        if (scrollingEnabled) {
            return super.computeVerticalScrollRange();
        }
        // A zero range tells scroll bars and range checks that a locked list has nothing to
        // scroll.
        return 0;
    }

    /**
     * Lock scrolling here
     *
     * @param scrollingEnabled scrolling enabled
     */
    public final void setScrollingEnabled(boolean scrollingEnabled) {
        // Only the flag changes; scrolling started from code, such as scrollToPosition, is not
        // blocked.
        this.scrollingEnabled = scrollingEnabled;
    }

    public final boolean getScrollingEnabled() {
        return this.scrollingEnabled;
    }
}
