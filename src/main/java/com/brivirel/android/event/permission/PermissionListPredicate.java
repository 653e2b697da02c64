/*
 * Stateless singleton RxJava filter that lets a List through only when
 * PermissionEventTracker.isSessionEnd returns true for it.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Predicate;

import java.util.List;

public final class PermissionListPredicate implements Predicate {
    public static final PermissionListPredicate instance = new PermissionListPredicate();

    private PermissionListPredicate() {
    }

    @Override
    public final boolean test(Object p1) {
        return PermissionEventTracker.isSessionEnd((List) p1);
    }
}
