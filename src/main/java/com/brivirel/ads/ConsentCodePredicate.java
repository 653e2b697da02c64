package com.brivirel.ads;

/**
 * Accepts only code 100; a null element throws on unboxing.
 */
public final class ConsentCodePredicate implements g.c.a0.k_2 {

    public static final ConsentCodePredicate INSTANCE = new ConsentCodePredicate();

    private ConsentCodePredicate() {
    }

    @Override
    public final boolean a(Object t) {
        return OptimizerConsentManager.isAcceptedCode((Integer) t);
    }
}
