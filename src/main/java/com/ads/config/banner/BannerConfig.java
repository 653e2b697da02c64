/*
 * Declares the read-only banner settings: refresh intervals per ad network, pre-cache and
 * quick-banner timing, ad-unit keys, and the A9 slot, app key and switch, on top of
 * ConfigSettings.
 */
package com.ads.config.banner;

import com.brivirel.ads.advertiser.AdNetwork;

import ads.config.core.ConfigSettings;

public interface BannerConfig extends ConfigSettings {

    Integer getRefreshInterval(AdNetwork adNetwork, Integer defValue);

    long getPreCacheInterval();

    boolean isPreCacheEnabled();

    String getKey();

    long getQuickBannerLimit();

    boolean isEnabled();

    String getQuickBannerAdUnit();

    String getAppKey();

    String getBannerSlot();

    boolean isA9Enabled();

    boolean isQuickBannerEnabled();
}
