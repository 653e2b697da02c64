package com.brivirel.ads.advertiser.interhelper2;

/**
 * Forwards the state code; setAppboyState ignores its value.
 */
public final class AppboyStateConsumer implements g.c.a0.g_2 {
    private final InterHelper helper;

    public AppboyStateConsumer(InterHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void accept(Object obj) {
        helper.setAppboyState((Integer) obj);
    }
}
