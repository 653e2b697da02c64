/*
 * Stateless stream filter shared as a singleton: it passes a banner-config code only when
 * AdsManagerImpl.isSuccessCode accepts it.
 */
package com.brivirel.gm.ad;

public final class SuccessCodePredicate implements io.reactivex.functions.Predicate {
    public static final SuccessCodePredicate INSTANCE = new SuccessCodePredicate();

    private SuccessCodePredicate() {}

    @Override
    public final boolean test(Object value) {
        return AdsManagerImpl.isSuccessCode((Integer) value);
    }
}
