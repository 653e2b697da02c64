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
}
