/*
 * Process-wide static holder of one AdvertiserConfig and one AnalyticsListener. Each setter
 * replaces the previous value, and passing null clears it.
 */
package com.brivirel.ads.advertiser;

/**
 * Holds the advertiser config and the analytics listener of the ad views.
 */
public final class AnalyticsTracker {

    private static AdvertiserConfig config;
    private static AnalyticsListener listener;

    private AnalyticsTracker() {
    }

    public static void setConfig(AdvertiserConfig advertiserConfig) {
        config = advertiserConfig;
    }

    public static void setListener(AnalyticsListener analyticsListener) {
        listener = analyticsListener;
    }
}
