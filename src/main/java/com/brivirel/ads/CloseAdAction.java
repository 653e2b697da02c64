/*
 * Stateless shared action that asks MoPub to close any rewarded video currently showing.
 * ActivityCloseConsumer runs it on the main thread after a delay.
 */
package com.brivirel.ads;

import com.mopub.mobileads.MoPubRewardedVideoManager;

public final class CloseAdAction implements io.reactivex.functions.Action {

    public static final CloseAdAction INSTANCE = new CloseAdAction();

    private CloseAdAction() {
    }

    @Override
    public final void run() {
        MoPubRewardedVideoManager.closeShowingAd();
    }
}
