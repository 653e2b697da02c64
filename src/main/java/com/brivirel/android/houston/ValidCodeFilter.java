package com.brivirel.android.houston;

/**
 * Stateless predicate; keeps only codes HoustonLoader.isValidCode accepts.
 */
public final class ValidCodeFilter implements g.c.a0.k_2<Integer> {
    public static final ValidCodeFilter INSTANCE = new ValidCodeFilter();

    private ValidCodeFilter() {
    }

    @Override public final boolean a(Integer code) {
        return HoustonLoader.isValidCode(code);
    }
}
