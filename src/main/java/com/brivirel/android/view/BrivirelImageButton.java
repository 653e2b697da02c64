/*
 * AppCompat image button that logs its configured tap event before the normal click handling runs;
 * a ButtonEventDelegate holds the event name.
 */
package com.brivirel.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

@SuppressWarnings ("unused")
public class BrivirelImageButton extends AppCompatImageButton {
    public BrivirelImageButton (Context context, AttributeSet attrs) {
        super(context, attrs);
        // defStyle 0 means no default style attribute supplies brivirelButtonEvent, so only the
        // layout attributes and the theme are read.
        delegate.readAttributes (context, attrs, 0);
    }

    public BrivirelImageButton (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate.readAttributes (context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick ()
    {
        delegate.logClick ();
        return super.performClick ();
    }

    // Overrides the brivirelButtonEvent attribute; passing null turns tap logging off.
    public void setButtonEventType (String buttonEvent)
    {
        delegate.setEvent (buttonEvent);
    }

    // Initialized right after super returns, so the delegate exists before the constructor bodies
    // call readAttributes.
    private ButtonEventDelegate delegate = new ButtonEventDelegate ();
}
