/*
 * Rx Predicate whose private constructor leaves INSTANCE as the only object, shared by every
 * caller.
 */
package com.brivirel.android.houston;

/**
 * Stateless predicate; keeps only codes HoustonLoader.isValidState accepts.
 */
public final class ValidCodeFilter implements io.reactivex.functions.Predicate<Integer> {
    public static final ValidCodeFilter INSTANCE = new ValidCodeFilter();

    private ValidCodeFilter() {
    }

    @Override public final boolean test(Integer code) {
        return HoustonLoader.isValidState(code);
    }
}
