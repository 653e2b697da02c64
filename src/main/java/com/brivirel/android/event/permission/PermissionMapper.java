/*
 * RxJava function bound to a tracker; it maps each emitted Permission to that tracker's buildPair
 * result.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Function;

public final class PermissionMapper implements Function {
    private final PermissionEventTracker tracker;

    public PermissionMapper(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object p1) {
        return tracker.buildPair((Permission) p1);
    }
}
