/*
 * Passes only config update codes equal to 100. The consent manager uses it to decide when to
 * recheck the consent dialog.
 */
package com.brivirel.ads;

public final class ConsentCodePredicate implements io.reactivex.functions.Predicate {

    public static final ConsentCodePredicate INSTANCE = new ConsentCodePredicate();

    private ConsentCodePredicate() {
    }

    @Override
    public final boolean test(Object t) {
        return OptimizerConsentManager.isAcceptedCode((Integer) t);
    }
}
