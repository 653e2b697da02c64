package com.brivirel.android.event.permission;

import g.c.a0.k_2;

/**
 * Keeps only those Permission items that the tracker reports as changed.
 */
public final class PermissionPredicate implements k_2 {
    private final PermissionEventTracker tracker;
    public PermissionPredicate(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean a(Object p1) {
        return tracker.isPermissionChanged((Permission) p1);
    }
}
