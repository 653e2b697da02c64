/*
 * Locks a bottom sheet against user gestures: each touch and nested-scroll callback is overridden
 * to return false or do nothing, so the behavior never intercepts or consumes drags and flings
 * from the sheet or its scrolling children.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class LockBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {


    public LockBottomSheetBehavior() {
        super();
    }

    /**
     * Calls the no-argument super constructor, so attributes set in the layout are not read and
     * the sheet keeps the defaults of the no-argument constructor.
     */
    public LockBottomSheetBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
                                  int[] consumed) {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
        // Declining the nested scroll here means the coordinator does not route that scroll's
        // later pre-scroll, fling and stop calls to this behavior.
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {

    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }
}
