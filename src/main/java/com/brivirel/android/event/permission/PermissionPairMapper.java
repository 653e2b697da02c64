/*
 * RxJava function bound to a tracker; it maps each emitted Pair to that tracker's
 * takeActivityEvents result.
 */
package com.brivirel.android.event.permission;

import android.util.Pair;

import io.reactivex.functions.Function;

public final class PermissionPairMapper implements Function {
    private final PermissionEventTracker tracker;

    public PermissionPairMapper(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object p1) {
        return tracker.takeActivityEvents((Pair) p1);
    }
}
