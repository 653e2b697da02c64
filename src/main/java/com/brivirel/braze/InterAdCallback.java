/*
 * Ad listener for interstitial campaigns that reports back on the in-app message that triggered
 * it. A shown ad logs the message impression and an interstitial-shown event with consent
 * attached, and a click logs the message click. A fallback logs a custom event named by the spot
 * when one is set.
 */
package com.brivirel.braze;

import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.braze.CustomBrazeEvent;
import com.brivirel.android.event.braze.InterShownEvent;
import com.brivirel.android.event.AppEvent;
import com.brivirel.braze.nocreative.NoCreativeAdListener;

public class InterAdCallback implements NoCreativeAdListener
{
    private final com.appboy.models.IInAppMessage message;

    private final String spot;

    InterAdCallback( com.appboy.models.IInAppMessage message, String spot )
    {
        this.message = message;
        this.spot = spot;
    }

    @Override
    public void onFallback()
    {
        if (!TextUtils.isEmpty(spot))
        {
            BrivirelSdk.logEvent(new CustomBrazeEvent(spot));
        }
    }

    @Override
    public void onShown()
    {
        message.logImpression();
        AppEvent event = new InterShownEvent();
        event.attach("Consent", "Yes");
        BrivirelSdk.logEvent(event);
    }

    @Override
    public void onClick()
    {
        message.logClick();
    }
}
