/*
 * AppCompat button that logs a tap event before the normal click handling runs. The event name
 * comes from the layout attribute or from setButtonEventType, and a ButtonEventDelegate holds it.
 */
package com.brivirel.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

@SuppressWarnings ("unused")
public class BrivirelButton extends AppCompatButton {
    public BrivirelButton (Context context, AttributeSet attrs) {
        // Uses the standard button style attribute, so a button built from XML with two arguments
        // still gets the theme's button look.
        this (context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public BrivirelButton (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        delegate.readAttributes (context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick ()
    {
        // The tap is logged before listeners run, so it is recorded even if a click listener
        // throws.
        delegate.logClick ();
        return super.performClick ();
    }

    public void setButtonEventType (String buttonEvent)
    {
        delegate.setEvent (buttonEvent);
    }

    private ButtonEventDelegate delegate = new ButtonEventDelegate ();
}
