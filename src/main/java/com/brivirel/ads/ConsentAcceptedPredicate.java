/*
 * Shared filter on global config updates, so AdsOptimizer re-applies the stub config only when the
 * update code is 100.
 */
package com.brivirel.ads;

public final class ConsentAcceptedPredicate implements io.reactivex.functions.Predicate {

    public static final ConsentAcceptedPredicate INSTANCE = new ConsentAcceptedPredicate();

    private ConsentAcceptedPredicate() {
    }

    @Override
    public final boolean test(Object t) {
        return OptimizerConsentManager.isAcceptedCode((Integer) t);
    }
}
