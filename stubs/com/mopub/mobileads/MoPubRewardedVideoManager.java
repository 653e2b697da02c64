// Stand-in for MoPub's MoPubRewardedVideoManager (com.mopub.mobileads): no rewarded ad is ever showing.
package com.mopub.mobileads;

public class MoPubRewardedVideoManager {

    private MoPubRewardedVideoManager() {
    }

    public static void closeShowingAd() {
    }
}
