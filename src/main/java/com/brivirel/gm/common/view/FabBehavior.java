/*
 * CoordinatorLayout behavior that shows or hides two floating action buttons as a vertical nested
 * scroll or fling passes by: moving toward later content hides them, and moving back shows them.
 * It accepts only vertical nested scrolls and declares no layout dependencies. Both actions do
 * nothing while fabsContainer is null.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

@Keep
public class FabBehavior extends CoordinatorLayout.Behavior<View> {

    private ViewGroup fabsContainer;
    private FloatingActionButton addAlarmFab;
    private FloatingActionButton sleepFab;

    public FabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // A positive velocityY is a fling toward later content; super's result is returned, so how
        // the fling is consumed is unchanged.
        if (velocityY > 0) {
            hideFab();
        } else if (velocityY < 0) {
            showFab();
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Uses only the consumed distance, so a drag against the end of a list, where dyConsumed
        // is 0, leaves the buttons as they are.
        if (dyConsumed > 0) {
            hideFab();
        } else if (dyConsumed < 0) {
            showFab();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Exact equality, so a scroll that reports both axes is refused.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    private void findFabs(View view) {
    }

    private void showFab() {
        if (fabsContainer == null)
            return;
        addAlarmFab.show();
        sleepFab.show();
    }

    private void hideFab() {
        if (fabsContainer == null)
            return;
        addAlarmFab.hide();
        sleepFab.hide();
    }
}
