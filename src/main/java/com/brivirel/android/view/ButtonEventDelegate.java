/*
 * Holds the tap event name for the custom buttons. readAttributes takes it from the
 * brivirelButtonEvent styled attribute, and setEvent replaces it. logClick sends a ButtonTapEvent
 * through BrivirelSdk only when a name is set.
 */
package com.brivirel.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brivirel.android.BrivirelSdk;
import com.cxinc.app.sxv3.R;
import com.brivirel.android.event.button.ButtonTapEvent;

@SuppressWarnings ("unused")
public class ButtonEventDelegate {
    public ButtonEventDelegate () {
    }

    public void readAttributes (Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme ().obtainStyledAttributes (attrs,
                R.styleable.BrivirelButton,
                defStyle, 0);
        // Null when the layout sets no brivirelButtonEvent; logClick then logs nothing.
        buttonEvent = typedArray.getString (R.styleable.BrivirelButton_brivirelButtonEvent);
        // The TypedArray must be recycled after reading, and the string has already been read out
        // of it by this point.
        typedArray.recycle ();
    }

    public void logClick ()
    {
        if (buttonEvent != null) {
            BrivirelSdk.logEvent (new ButtonTapEvent (buttonEvent));
        }
    }

    public void setEvent (String buttonEvent)
    {
        this.buttonEvent = buttonEvent;
    }

    private String buttonEvent;
}
