package com.brivirel.gm.ad;

/**
 * Stateless singleton; only the Integer value 100 passes.
 */
public final class SuccessCodePredicate implements g.c.a0.k_2 {
    public static final SuccessCodePredicate INSTANCE = new SuccessCodePredicate();

    private SuccessCodePredicate() {}

    @Override
    public final boolean a(Object value) {
        return AdsManagerImpl.isSuccessCode((Integer) value);
    }
}
