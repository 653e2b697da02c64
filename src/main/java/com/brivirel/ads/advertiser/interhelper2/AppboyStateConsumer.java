/*
 * Forwards each emitted Integer to InterHelper.setAppboyState; InterHelper feeds it only config
 * updates that passed BrazeReadyPredicate.
 */
package com.brivirel.ads.advertiser.interhelper2;

public final class AppboyStateConsumer implements io.reactivex.functions.Consumer {
    private final InterHelper helper;

    public AppboyStateConsumer(InterHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void accept(Object obj) {
        helper.setAppboyState((Integer) obj);
    }
}
