/*
 * Analytics event "Premium Option Selected" that stores the screen ID, product ID and source in
 * mData. The two-argument constructor sets the screen ID to "Default".
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.AppEvent;

@Keep
public class PremiumOptionSelectedEvent extends AppEvent implements ManualProductEvent, ManualScreenEvent, ManualSourceEvent {

    public PremiumOptionSelectedEvent(String productId, String source) {
        this("Default", productId, source);
    }

    public PremiumOptionSelectedEvent(String screenId, String productId, String source) {
        super("Premium Option Selected", "Source");
        mData.putString("Screen ID", screenId);
        mData.putString("Product ID", productId);
        mData.putString("Source", source);
    }
}
