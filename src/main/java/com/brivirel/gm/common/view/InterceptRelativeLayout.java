/*
 * RelativeLayout that passes each event reaching its intercept stage to an optional listener, then
 * lets RelativeLayout decide interception as usual.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout
{
    private OnTouchListener touchListener;

    /**
     * Only constructors that take attributes exist, so the view needs an AttributeSet, as when
     * inflated from XML.
     */
    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        // When no child accepts a down, the framework skips this method for the rest of that
        // gesture, so the listener then sees only the down.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
