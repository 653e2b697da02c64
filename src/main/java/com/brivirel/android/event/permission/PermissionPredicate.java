/*
 * RxJava filter bound to a tracker that passes a Permission only when isPermissionChanged returns
 * true.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Predicate;

public final class PermissionPredicate implements Predicate {
    private final PermissionEventTracker tracker;
    public PermissionPredicate(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean test(Object p1) {
        return tracker.isPermissionChanged((Permission) p1);
    }
}
