/*
 * Event named "Button Tap" whose Type entry holds the caller-supplied tap kind.
 */
package com.brivirel.android.event.button;

import com.brivirel.android.event.AppEvent;

public class ButtonTapEvent extends AppEvent {

    public ButtonTapEvent(String typeOfEvent) {
        super("Button Tap");
        mData.putString("Type", typeOfEvent);
    }
}
