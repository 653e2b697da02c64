package com.brivirel.ads;

/**
 * Accepts only code 100; a null element throws on unboxing.
 */
public final class ConsentAcceptedPredicate implements g.c.a0.k_2 {

    public static final ConsentAcceptedPredicate INSTANCE = new ConsentAcceptedPredicate();

    private ConsentAcceptedPredicate() {
    }

    @Override
    public final boolean a(Object t) {
        return OptimizerConsentManager.isAcceptedCode((Integer) t);
    }
}
