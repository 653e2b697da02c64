/*
 * Analytics event "Premium Screen Shown" that stores the screen ID and source in mData. The
 * one-argument constructor sets the screen ID to "Default".
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.AppEvent;

@Keep
public class PremiumScreenShownEvent extends AppEvent implements ManualProductEvent, ManualScreenEvent, ManualSourceEvent {

    public PremiumScreenShownEvent(String source) {
        this("Default", source);
    }

    public PremiumScreenShownEvent(String screenId, String source) {
        super("Premium Screen Shown", "Source");
        mData.putString("Screen ID", screenId);
        mData.putString("Source", source);
    }
}
