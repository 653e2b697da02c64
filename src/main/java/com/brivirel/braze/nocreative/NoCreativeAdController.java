/*
 * Declares what a no-creative ad controller offers: showing a subscription NoCreative, showing
 * cached or freshly loaded interstitials with string parameters, deciding fullscreen eligibility
 * per placement, and counting placement stats.
 */
package com.brivirel.braze.nocreative;

import java.util.Map;

public interface NoCreativeAdController {

    void showSubsNoCreative(NoCreativeAdListener listener, NoCreative resGroup);

    void showCachedInter(NoCreativeAdListener listener, Map<String, String> params);

    void loadAndShowInter(NoCreativeAdListener listener, Map<String, String> params);

    boolean shouldShowFullscreenAd(String placement, Map<String, String> params);

    void incrementStats(String placement);
}
