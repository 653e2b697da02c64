package com.brivirel.ads.advertiser.interhelper2;

/**
 * Forwards each session event code to the helper; the values must be Integers.
 */
public final class SessionEventConsumer implements io.reactivex.functions.Consumer {
    private final InterHelper helper;

    public SessionEventConsumer(InterHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void accept(Object obj) {
        InterHelper.handleSessionEvent(helper, ((Integer) obj).intValue());
    }
}
