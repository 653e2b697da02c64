/*
 * Starts BrivirelSdk from the analytics section of the platform config, or logs that the section
 * is absent.
 */
package com.brivirel.android;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.config.AnalyticsConfig;
import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;

@Keep
public class AnalyticsModuleInitializer implements ModuleInitializer {
    @Override
    public void initModule(Application app, PlatformConfig config) {
        AnalyticsConfig analyticsConfig = config.getAnalytics();
        if (analyticsConfig != null) {
            // The app-launch token, stored as the session id, becomes the Adjust event that
            // SessionEventConsumer tracks when session state 101 arrives.
            BrivirelSdk.forApp(app)
                    .setSource(analyticsConfig.getAdjustEventToken())
                    .setSessionId(analyticsConfig.getAdjustAppLaunchToken())
                    .setLdTrackId(config.getLdTrack())
                    .start();
        } else {
            ModuleType.Analytics.logModuleConfigAbsent();
        }
    }
}
