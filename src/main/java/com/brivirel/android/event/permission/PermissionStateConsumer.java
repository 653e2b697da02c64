/*
 * RxJava consumer that fixes a count when it is built. For each emitted Permission, it calls the
 * tracker's onEventTracked with that same count and the Permission.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Consumer;

public final class PermissionStateConsumer implements Consumer {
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
