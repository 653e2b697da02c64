/*
 * Forwards each config update code to the consent manager. The manager ignores the value itself
 * and only rechecks whether the consent dialog should load.
 */
package com.brivirel.ads;

public final class ConsentCodeConsumer implements io.reactivex.functions.Consumer {

    private final OptimizerConsentManager consentManager;

    public ConsentCodeConsumer(OptimizerConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public final void accept(Object t) {
        consentManager.onStatusCodeReceived((Integer) t);
    }
}
