/*
 * The interstitial settings contract, implemented by both InterConfig and InterConfigImpl.
 */
package com.ads.config.inter;

public interface InterConfigSettings extends ads.config.core.ConfigSettings {
    int getCachingDelay();
    String getKey();
    boolean isEnabled();
    long getAdsInterval();
    int getAdsPerSession();
    String getCachedKey();
}
