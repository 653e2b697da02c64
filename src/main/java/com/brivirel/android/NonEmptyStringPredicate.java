/*
 * Singleton Rx predicate that passes only strings that are neither null nor empty; it filters the
 * installer preference.
 */
package com.brivirel.android;

import android.text.TextUtils;

public final class NonEmptyStringPredicate implements io.reactivex.functions.Predicate {

    @Override
    public final boolean test(Object data) {
        String it = (String) data;
        return !TextUtils.isEmpty(it);
    }

    public static final NonEmptyStringPredicate instance;

    private NonEmptyStringPredicate() {
    }

    static {
        instance = new NonEmptyStringPredicate();
    }
}
