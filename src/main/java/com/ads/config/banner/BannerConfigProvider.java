/*
 * Exposes banner settings through BaseConfig, which holds the current BannerConfigImpl in config
 * and supplies deviceInfo. Most methods delegate directly. Key, quick-banner ad unit and slot
 * lookups pick the tablet or phone value from deviceInfo.isTablet(). Both enable checks also
 * require a non-empty key for the current device, logging an error and reporting false when it is
 * missing.
 */
package com.ads.config.banner;

import android.text.TextUtils;

import com.brivirel.ads.advertiser.AdNetwork;
import com.brivirel.ads.AdsLog;
import com.google.gson.JsonDeserializer;

import ads.config.core.BaseConfig;
import ads.config.core.LastResultStorage;

public class BannerConfigProvider extends BaseConfig<BannerConfigImpl> implements BannerConfig {

    public BannerConfigProvider(LastResultStorage storage) {
        // Starts from a builder-default config, so lookups have values before any JSON is parsed.
        super("BannerConfig", storage, new BannerConfigImpl.Builder().build());
    }

    @Override
    public Integer getRefreshInterval(AdNetwork adNetwork, Integer defValue) {
        return config.getRefreshInterval(adNetwork, defValue);
    }

    @Override
    public long getPreCacheInterval() {
        return config.getPreCacheInterval();
    }

    @Override
    public boolean isPreCacheEnabled() {
        return config.isPreCacheEnabled();
    }

    @Override
    public String getKey() {
        // A tablet gets tabletKey and anything else gets phoneKey, each possibly null if the JSON
        // omitted it.
        return deviceInfo.isTablet() ? config.getTabletKey() : config.getPhoneKey();
    }

    @Override
    public long getQuickBannerLimit() {
        return config.getQuickBannerLimit();
    }

    @Override
    public boolean isEnabled() {
        boolean result = config.isEnabled();
        // The config flag alone is not enough. For example, a tablet with only "phone_adunit"
        // configured reads enabled=true but gets false here, because getKey returns null for
        // tablets.
        if (result && TextUtils.isEmpty(getKey())) {
            AdsLog.traceError("BannerConfig", "Banner is disabled because of missed key");
            result = false;
        }
        return result;
    }

    @Override
    public String getQuickBannerAdUnit() {
        return deviceInfo.isTablet() ? config.getQuickBannerTabletKey() : config.getQuickBannerPhoneKey();
    }

    @Override
    public String getAppKey() {
        return config.getAppKey();
    }

    @Override
    public String getBannerSlot() {
        return deviceInfo.isTablet() ? config.getTabletSlot() : config.getPhoneSlot();
    }

    @Override
    public boolean isA9Enabled() {
        return config.isA9Enabled();
    }

    @Override
    public boolean isQuickBannerEnabled() {
        boolean result = config.isQuickBannerEnabled();
        // Same gating as isEnabled, using the device-specific quick-banner ad unit.
        if (result && TextUtils.isEmpty(getQuickBannerAdUnit())) {
            AdsLog.traceError("BannerConfig", "QuickBanner is disabled because of missed key");
            result = false;
        }
        return result;
    }

    /**
     * Supplies the parser that builds BannerConfigImpl from the "BannerConfig" JSON.
     */
    public JsonDeserializer<BannerConfigImpl> createDeserializer() {
        return new BannerConfigDeserializer();
    }
}
