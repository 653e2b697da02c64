package com.brivirel.android.event.permission;

import g.c.a0.i_2;

/**
 * Builds the tracker's pair for each Permission item.
 */
public final class PermissionMapper implements i_2 {
    private final PermissionEventTracker tracker;

    public PermissionMapper(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object p1) {
        return tracker.buildPair((Permission) p1);
    }
}
