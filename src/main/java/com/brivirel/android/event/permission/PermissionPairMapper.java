package com.brivirel.android.event.permission;

import android.util.Pair;

import g.c.a0.i_2;

/**
 * The item must be an android.util.Pair; the result is whatever takeActivityEvents returns.
 */
public final class PermissionPairMapper implements i_2 {
    private final PermissionEventTracker tracker;

    public PermissionPairMapper(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object p1) {
        return tracker.takeActivityEvents((Pair) p1);
    }
}
