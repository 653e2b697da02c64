package com.brivirel.ads.advertiser.interhelper2;

/**
 * Passes only code 100, and only once Braze is initialized.
 */
public final class BrazeReadyPredicate implements g.c.a0.k_2 {
    public static final BrazeReadyPredicate INSTANCE = new BrazeReadyPredicate();

    private BrazeReadyPredicate() {
    }

    @Override
    public final boolean a(Object obj) {
        return InterHelper.isBrazeReadyCode((Integer) obj);
    }
}
