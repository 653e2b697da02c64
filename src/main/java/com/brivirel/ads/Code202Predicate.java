/*
 * Shared stateless filter that passes only session states equal to 202. A non-Integer value throws
 * ClassCastException.
 */
package com.brivirel.ads;

public final class Code202Predicate implements io.reactivex.functions.Predicate {

    public static final Code202Predicate INSTANCE = new Code202Predicate();

    private Code202Predicate() {
    }

    @Override
    public final boolean test(Object t) {
        return AdsOptimizer.isCode202((Integer) t);
    }
}
