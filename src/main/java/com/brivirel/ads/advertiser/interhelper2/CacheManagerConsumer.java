/*
 * RxJava consumer bound to one InterstitialManager: it casts each emitted value to Integer and
 * hands it to that manager's onTimeout.
 */
package com.brivirel.ads.advertiser.interhelper2;

public final class CacheManagerConsumer implements io.reactivex.functions.Consumer {
    private final InterstitialManager manager;

    public CacheManagerConsumer(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        manager.onTimeout((Integer) obj);
    }
}
