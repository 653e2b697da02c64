/*
 * Stateless RxJava filter whose whole test is InterstitialManager.isCode202 on the value cast to
 * Integer, so a non-Integer input throws ClassCastException.
 */
package com.brivirel.ads.advertiser.interhelper2;

public final class CacheAllowedPredicate implements io.reactivex.functions.Predicate {
    public static final CacheAllowedPredicate INSTANCE = new CacheAllowedPredicate();

    private CacheAllowedPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return InterstitialManager.isCode202((Integer) obj);
    }
}
