/*
 * Stateless RxJava consumer for the session caching timer: the emitted tick is ignored and
 * InterHelper loads an interstitial into the cache.
 */
package com.brivirel.ads.advertiser.interhelper2;

public final class CacheTimerConsumer implements io.reactivex.functions.Consumer {
    public static final CacheTimerConsumer INSTANCE = new CacheTimerConsumer();

    private CacheTimerConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        InterHelper.loadInterToCacheFromTimer((Long) obj);
    }
}
