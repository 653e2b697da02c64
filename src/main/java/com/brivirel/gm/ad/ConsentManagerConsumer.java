/*
 * Last step of the consent subscription built in checkConsent: each value that passed
 * ConsentRequiredPredicate is cast to Boolean and handed to AdsManagerImpl.showConsent to request
 * the dialog.
 */
package com.brivirel.gm.ad;

import com.brivirel.ads.OptimizerConsentManager;

public final class ConsentManagerConsumer implements io.reactivex.functions.Consumer {
    private final OptimizerConsentManager consentManager;

    public ConsentManagerConsumer(OptimizerConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public final void accept(Object value) {
        AdsManagerImpl.showConsent(this.consentManager, (Boolean) value);
    }
}
