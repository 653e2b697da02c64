/*
 * Builds an "Ads Consent" analytics event with a single "Consent" parameter of Yes or No and logs
 * it through BrivirelSdk.logEvent. The constructor is private, so instances come only from create.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.AppEvent;

/**
 * Analytics event of the user's answer in the ads consent dialog.
 */
public final class ConsentEvent extends AppEvent {

    private ConsentEvent(boolean accepted) {
        super("Ads Consent", "Consent");
        mData.putString("Consent", accepted ? "Yes" : "No");
    }

    public static ConsentEvent create(Context context, boolean accepted) {
        return new ConsentEvent(accepted);
    }

    public void send() {
        BrivirelSdk.logEvent(this);
    }
}
