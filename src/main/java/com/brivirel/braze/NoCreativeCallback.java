/*
 * Ad listener for deeplink no-creative screens: shown and clicked states are logged against the
 * originating in-app message. A fallback logs a custom event named by the fallback spot, and is
 * skipped when that spot is empty or missing.
 */
package com.brivirel.braze;

import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.braze.CustomBrazeEvent;
import com.brivirel.braze.nocreative.NoCreativeAdListener;

public class NoCreativeCallback implements NoCreativeAdListener
{
    private final com.appboy.models.IInAppMessage message;

    private final String spot;

    NoCreativeCallback( com.appboy.models.IInAppMessage message, String spot )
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
    }

    @Override
    public void onClick()
    {
        message.logClick();
    }
}
