/*
 * Serves the interstitial ad settings from an InterConfigImpl that BaseConfig holds as `config`,
 * starting from the builder defaults and using InterConfigDeserializer to parse new JSON. Getters
 * that depend on the device ask deviceInfo.isTablet() and then read the tablet or phone variant of
 * the raw keys.
 */
package com.ads.config.inter;

import android.text.TextUtils;

import com.brivirel.ads.AdsLog;
import com.google.gson.JsonDeserializer;

import ads.config.core.BaseConfig;
import ads.config.core.LastResultStorage;

public class InterConfig extends BaseConfig<InterConfigImpl> implements InterConfigSettings {

    public InterConfig(LastResultStorage lastResultStorage) {
        super("InterConfig", lastResultStorage, new InterConfigImpl.Builder().build());
    }

    public JsonDeserializer<InterConfigImpl> createDeserializer() {
        return new InterConfigDeserializer();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
    }

    @Override
    public int getCachingDelay() {
        return config.getCachingDelay();
    }

    @Override
    public String getKey() {
        // Returns the tablet ad unit on tablets and the phone ad unit otherwise, so the result is
        // null when the parsed JSON lacked that device's adunit field.
        return deviceInfo.isTablet() ? config.getTabletKey() : config.getPhoneKey();
    }

    @Override
    public boolean isEnabled() {
        boolean enabled = config.isEnabled();

        // A config flagged enabled is still reported disabled when this device's key is null or
        // empty, and the error is logged.
        if (enabled && TextUtils.isEmpty(getKey())) {
            AdsLog.traceError("InterConfig", "Interstitial is disabled because of missed key");
            return false;
        }
        return enabled;
    }

    @Override
    public long getAdsInterval() {
        return config.getAdsInterval();
    }

    @Override
    public int getAdsPerSession() {
        return config.getAdsPerSession();
    }

    @Override
    public String getCachedKey() {
        return deviceInfo.isTablet() ? config.getCachedTabletKey() : config.getCachedPhoneKey();
    }

}
