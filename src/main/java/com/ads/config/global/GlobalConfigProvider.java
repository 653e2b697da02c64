/*
 * Exposes the global settings through BaseConfig, which holds the current GlobalConfigImpl in
 * config. Every getter delegates to it unchanged, with no device or country logic. The provider
 * also supplies the deserializer that turns the "GlobalConfig" JSON into a new config.
 */
package com.ads.config.global;

import com.google.gson.JsonDeserializer;

import ads.config.core.BaseConfig;
import ads.config.core.LastResultStorage;

public class GlobalConfigProvider extends BaseConfig<GlobalConfigImpl> implements GlobalConfig {

    public GlobalConfigProvider(LastResultStorage storage) {
        // Starts from the builder defaults, so callers get defined values before any JSON is
        // parsed.
        super("GlobalConfig", storage, new GlobalConfigImpl.Builder().build());
    }

    @Override
    public boolean isPreventAutoRedirect() {
        return config.isPreventAutoRedirect();
    }

    @Override
    public boolean isAutoRedirectWebViewData() {
        return config.isAutoRedirectWebViewData();
    }

    @Override
    public boolean shouldShowConsent() {
        return config.shouldShowConsent();
    }

    @Override
    public long getPreventAutoRedirectDelay() {
        return config.getPreventAutoRedirectDelay();
    }

    @Override
    public boolean isBidding() {
        return config.isBidding();
    }

    @Override
    public boolean isLocation() {
        return config.isLocation();
    }

    @Override
    public boolean isViewability() {
        return config.isViewability();
    }

    /**
     * Creates a new parser on each call; the parser keeps no state between calls.
     */
    public JsonDeserializer<GlobalConfigImpl> createDeserializer() {
        return new GlobalConfigDeserializer();
    }
}
