/*
 * Starts Adjust for the app with settings from the platform config, and attaches and reports an
 * ldtrackid. initModule builds a BrivirelAdjustConfig, adds the app secret when the config is
 * complete, and attaches an attribution listener if the infrastructure settings supply one. It
 * then calls Adjust.onCreate and registers activity lifecycle callbacks. Both methods share the
 * ldtrackid stored in CommonPreferences: once one is stored, trackLdTrackId does nothing.
 */
package com.brivirel.android;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.config.AdjustConfig2;
import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.init.PlatformSettings;
import com.brivirel.android.ext.AdjustApi;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.event.common.CommonPreferences;

@Keep
public class AdjustInitModule implements ModuleInitializer, AdjustApi {

    @Override
    public void initModule(Application app, PlatformConfig platformConfig) {
        PlatformSettings settings = Platforms.infrastructureConfigProvider;
        AdjustConfig2 adjustConfig = platformConfig.getAdjust();
        // The sandbox setting chooses the Adjust environment, and BrivirelAdjustConfig turns on
        // verbose logging only for sandbox.
        BrivirelAdjustConfig config = new BrivirelAdjustConfig(app,
                adjustConfig.getAdjustAppToken(),
                settings.isSandbox() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);

        // set optional secret id
        if (adjustConfig.isComplete()) {
            config.setAppSecret(
                    adjustConfig.getAdjustAppSecretId(),
                    adjustConfig.getAdjustAppInfo1(),
                    adjustConfig.getAdjustAppInfo2(),
                    adjustConfig.getAdjustAppInfo3(),
                    adjustConfig.getAdjustAppInfo4()
            );
        }

        // The listener goes through attachOnAttributionChangedListener because
        // BrivirelAdjustConfig ignores any listener set directly other than its own forwarder.
        if (settings instanceof AttributionListenerProvider) {
            config.attachOnAttributionChangedListener(((AttributionListenerProvider) settings).getAttributionListener());
        }

        Adjust.onCreate(config);

        // The config value wins, and the id stored by an earlier trackLdTrackId call is the
        // fallback; if both are empty, no session parameter is added.
        String ldTrackIfOnFirstLaunch = platformConfig.getLdTrack();
        if (TextUtils.isEmpty(ldTrackIfOnFirstLaunch)) {
            ldTrackIfOnFirstLaunch = CommonPreferences.getInstance(ApplicationHolder.instance.getApplication().getApplicationContext()).getStoredString2().get();
        }
        if (!TextUtils.isEmpty(ldTrackIfOnFirstLaunch)) {
            Adjust.addSessionCallbackParameter("ldtrackid", ldTrackIfOnFirstLaunch);
        }

        app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    @Override
    public void trackLdTrackId(String ldTrackId, PlatformConfig config) {
        timber.log.Timber.i("tracking %s to adjust", ldTrackId);
        String trackIdStoredFirstTime = CommonPreferences.getInstance(ApplicationHolder.instance.getApplication().getApplicationContext()).getStoredString2().get();
        // Only the first non-empty id is reported; once it is stored, every later call returns
        // here.
        if (!TextUtils.isEmpty(trackIdStoredFirstTime)) {
            return;
        }

        Adjust.addSessionCallbackParameter("ldtrackid", ldTrackId);
        AdjustEvent event = new AdjustEvent(config.getAnalytics().getLdTrackEventToken());
        event.addCallbackParameter("ldtrackid", ldTrackId);
        Adjust.trackEvent(event);
        // Stored last, after the event is handed to Adjust, so the check above blocks any repeat
        // report.
        CommonPreferences.getInstance(ApplicationHolder.instance.getApplication().getApplicationContext()).getStoredString2().set(ldTrackId);
    }
}
