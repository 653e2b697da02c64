package com.brivirel.ads.advertiser;

/**
 * What the optimizer reports ad analytics to (the advertiser config).
 */
public interface AnalyticsListener {
}
