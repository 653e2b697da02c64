/*
 * ConstraintLayout that lets an outside listener observe touch events at the intercept stage,
 * before children see them, without changing which view handles them.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InterceptConstraintLayout extends ConstraintLayout
{
    private OnTouchListener touchListener;

    public InterceptConstraintLayout(Context context) {
        super(context);
    }

    public InterceptConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener's return value is ignored; whether to intercept is left to
        // ConstraintLayout.
        if(touchListener != null)
            touchListener.onTouch(this, ev);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing null stops the forwarding.
     */
    public final void setOnInterceptTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }
}
