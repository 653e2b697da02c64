/*
 * Filter in the consent subscription: it casts each emitted value to Boolean and lets it through
 * only when it is true and the captured consent manager still reports that consent should be
 * shown.
 */
package com.brivirel.gm.ad;

import com.brivirel.ads.OptimizerConsentManager;

public final class ConsentRequiredPredicate implements io.reactivex.functions.Predicate {
    private final OptimizerConsentManager consentManager;

    public ConsentRequiredPredicate(OptimizerConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public final boolean test(Object value) {
        return AdsManagerImpl.isConsentRequired(this.consentManager, (Boolean) value);
    }
}
