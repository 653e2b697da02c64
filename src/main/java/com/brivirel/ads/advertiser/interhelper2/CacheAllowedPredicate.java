package com.brivirel.ads.advertiser.interhelper2;

/**
 * Lets through only the values that InterstitialManager.isCode202 accepts.
 */
public final class CacheAllowedPredicate implements g.c.a0.k_2 {
    public static final CacheAllowedPredicate INSTANCE = new CacheAllowedPredicate();

    private CacheAllowedPredicate() {
    }

    @Override
    public final boolean a(Object obj) {
        return InterstitialManager.isCode202((Integer) obj);
    }
}
