/*
 * RxJava consumer bound to a tracker and a fixed list. Each emitted Integer is passed with that
 * list to onPermissionsSent.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PermissionCountConsumer implements Consumer {
    private final List permissions;
    private final PermissionEventTracker tracker;

    public PermissionCountConsumer(PermissionEventTracker tracker, List permissions) {
        this.tracker = tracker;
        this.permissions = permissions;
    }

    @Override
    public final void accept(Object p1) {
        tracker.onPermissionsSent(permissions, (Integer) p1);
    }
}
