/*
 * Adjust config that builds an attribution tracker, reports the current adid to it after each
 * session success or failure, and owns the attribution listener. Attribution changes always reach
 * Adjust through its AttributionForwarder, and other listeners are attached behind it via
 * attachOnAttributionChangedListener.
 */
package com.brivirel.android;

import android.content.Context;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.module.ModuleFactory;
import com.brivirel.android.module.ModuleType;

public class BrivirelAdjustConfig extends AdjustConfig {
    private AttributionTracker tracker;
    private final AttributionForwarder attributionListener;

    public BrivirelAdjustConfig(Context context, String appToken, String environment) {
        super(context, appToken, environment);
        ModuleFactory factory = new ModuleFactory();
        factory.addDependency(ModuleType.Analytics);
        factory.setImplementationClass("com.brivirel.android.support.PlatformsAdjustSupportImpl");
        factory.setStubCreator(new PlatformTrackerFactory());
        tracker = (AttributionTracker) factory.create();
        // Events are sent at once rather than batched, and sending continues while the app is in
        // the background.
        setEventBufferingEnabled(false);
        setSendInBackground(true);

        // The session listeners are set only when a tracker exists, so onSessionFailed and
        // onSessionSucceeded are never reached with a null tracker.
        if (tracker != null) {
            setOnSessionTrackingSucceededListener(new SucceededSessionListener(this));
            setOnSessionTrackingFailedListener(new FailedSessionListener(this));
        }

        if (ENVIRONMENT_SANDBOX.equals(environment)) {
            setLogLevel(LogLevel.VERBOSE);
        }

        attributionListener = new AttributionForwarder();
        setOnAttributionChangedListener(attributionListener);
    }

    public void onSessionFailed(AdjustSessionFailure adjustSessionFailure) {
        // Both outcomes report the same adid read from Adjust; the session result argument is not
        // used.
        tracker.trackAdid(Adjust.getAdid());
    }

    public void onSessionSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
        tracker.trackAdid(Adjust.getAdid());
    }

    @Keep
    public void attachOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener.setListener(listener);
    }

    @Override
    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Only the forwarder created in the constructor is passed to Adjust. Any other listener is
        // logged and dropped, so the constructor's call is the one that sticks.
        if (listener == attributionListener) {
            super.setOnAttributionChangedListener(listener);
        } else {
            timber.log.Timber.d("Please set up AttributionChangedListener via attachOnAttributionChangedListener()");
        }
    }
}
