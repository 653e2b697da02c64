/*
 * RxJava action bound to one InterstitialManager that calls reloadInterstitial; InterHelper runs
 * it one second after a load failure other than no-fill or no-connection.
 */
package com.brivirel.ads.advertiser.interhelper2;

public final class InterCacheRunnable implements io.reactivex.functions.Action {
    private final InterstitialManager manager;

    public InterCacheRunnable(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.reloadInterstitial();
    }
}
