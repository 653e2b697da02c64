/*
 * A ViewPager that starts locked against swipes and animates page changes with a fixed, adjustable
 * duration. Both constructors use reflection to replace the pager's internal scroller with the
 * inner DurationScroller, which ignores any requested duration and uses its own. Touch handling is
 * off while pagerLocked is true, so pages change only from code until setPagerLocked(false) is
 * called.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class StaticViewPager extends ViewPager {

    private DurationScroller scroller;
    /**
     * True from construction, so swipes are blocked until unlocked.
     */
    private boolean pagerLocked = true;

    public StaticViewPager(Context context) {
        super(context);
        try {
            // Swaps the pager's internal scroller, held in the private field "mScroller", for a
            // fixed-duration one. If this throws, the default animation stays and
            // setScrollDuration has no effect.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            this.scroller = new DurationScroller(getContext(), interpolator);
            // Runs after the super constructor has built its own scroller, and overwrites it.
            scroller.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Same scroller swap as in the one-argument constructor.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            this.scroller = new DurationScroller(getContext(), interpolator);
            scroller.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super leaves touches to child views while locked.
        return pagerLocked ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagerLocked ? false : super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Always true for both directions, even on the first or last page, so a parent that checks
        // this treats the pager as able to scroll horizontally.
        return true;
    }

    public final void setPagerLocked(boolean pagerLocked) {
        this.pagerLocked = pagerLocked;
    }

    /**
     * Takes effect on the next page change; a scroll already running keeps the duration it started
     * with.
     */
    public final void setScrollDuration(int duration) {
        DurationScroller durationScroller = scroller;
        if (durationScroller != null) {
            durationScroller.setDuration(duration);
        }
    }

    private final class DurationScroller extends Scroller {

        /**
         * Milliseconds, as used by Scroller.
         */
        private int duration = 500;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int d) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Also replaces Scroller's default duration for callers that pass none.
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public final void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
