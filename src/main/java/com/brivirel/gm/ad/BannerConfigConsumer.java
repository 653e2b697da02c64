/*
 * Turns each integer code from the banner config's update stream into a call to
 * AdsManagerImpl.onBannerConfigChanged, passing along the BannerConfig captured at subscription so
 * its current enabled flag can be read.
 */
package com.brivirel.gm.ad;

import com.ads.config.banner.BannerConfig;

public final class BannerConfigConsumer implements io.reactivex.functions.Consumer {
    private final AdsManagerImpl adsManager;
    private final BannerConfig bannerConfig;

    public BannerConfigConsumer(AdsManagerImpl adsManager, BannerConfig bannerConfig) {
        this.adsManager = adsManager;
        this.bannerConfig = bannerConfig;
    }

    @Override
    public final void accept(Object value) {
        this.adsManager.onBannerConfigChanged(this.bannerConfig, (Integer) value);
    }
}
