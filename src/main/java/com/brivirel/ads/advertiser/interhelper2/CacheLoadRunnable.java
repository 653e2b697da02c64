/*
 * Stateless RxJava action that asks CachedInterListener to load a fresh interstitial into the
 * cache. It serves as the doFinally step of that listener's re-cache timer.
 */
package com.brivirel.ads.advertiser.interhelper2;

public final class CacheLoadRunnable implements io.reactivex.functions.Action {
    public static final CacheLoadRunnable INSTANCE = new CacheLoadRunnable();

    private CacheLoadRunnable() {
    }

    @Override
    public final void run() {
        CachedInterListener.reloadInterToCache();
    }
}
