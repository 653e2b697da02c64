/*
 * Stateless RxJava filter for config updates. It passes a value only when it equals 100 and
 * BrivirelSdk's brazeInitialized value is TRUE, with a null value counting as false.
 */
package com.brivirel.ads.advertiser.interhelper2;

public final class BrazeReadyPredicate implements io.reactivex.functions.Predicate {
    public static final BrazeReadyPredicate INSTANCE = new BrazeReadyPredicate();

    private BrazeReadyPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return InterHelper.isBrazeReadyCode((Integer) obj);
    }
}
