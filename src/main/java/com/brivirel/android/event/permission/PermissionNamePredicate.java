/*
 * Stateless singleton RxJava filter that passes a String only when
 * PermissionEventTracker.isKnownGroup accepts it.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Predicate;

public final class PermissionNamePredicate implements Predicate {
    public static final PermissionNamePredicate instance = new PermissionNamePredicate();

    private PermissionNamePredicate() {
    }

    @Override
    public final boolean test(Object p1) {
        return PermissionEventTracker.isKnownGroup((String) p1);
    }
}
