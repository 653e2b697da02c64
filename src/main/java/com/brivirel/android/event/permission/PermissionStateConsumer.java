package com.brivirel.android.event.permission;

import g.c.a0.g_2;

/**
 * The count is fixed when the consumer is built and sent with every permission it receives.
 */
public final class PermissionStateConsumer implements g_2 {
    private final int count;
    private final PermissionEventTracker tracker;

    public PermissionStateConsumer(PermissionEventTracker tracker, int count) {
        this.tracker = tracker;
        this.count = count;
    }

    @Override
    public final void accept(Object p1) {
        tracker.onEventTracked(count, (Permission) p1);
    }
}
