package com.brivirel.gm.ad;

/**
 * Central ad policy; the banner and native helpers query it whenever AdStatusChangedEvent is
 * posted.
 */
public interface AdsController {
    void start();

    void showFullscreenAd(String placement);

    void setAdsEnabled(boolean enabled);

    void onStop();

    void unblock(String tag);

    void block(String tag);

    boolean canShowBanner();

    boolean canShowNative();

    boolean isAdsEnabled();

    InterstitialController getInterstitialController();

    void checkConsent();

    /** A screen or activity that shows ads came to the front. */
    void onStart(String tag);

    /** It left the front: no interstitial while it is away. */
    void onStop(String tag);

    /** A screen without ads is shown: interstitials wait until it is hidden. */
    void onScreenShown(String tag);

    void onScreenHidden(String tag);
}
