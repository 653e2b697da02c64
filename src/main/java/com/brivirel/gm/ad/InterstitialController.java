/*
 * Interstitial contract used by AdsManagerImpl: an implementation is bound to a controller,
 * started, enabled or paused, and asked to show a placement now or after a delay.
 */
package com.brivirel.gm.ad;

public interface InterstitialController {
    void start();

    boolean showInterstitial(String placement);

    void setAdsController(AdsController adsController);

    void stop();

    void setPremium2(boolean premium);

    void setEnabled(boolean b);

    void scheduleShow(String placement, long delayMs);
}
