/*
 * RxJava consumer that passes each emitted List, unchecked, to its tracker's trackPermissionState.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PermissionListConsumer implements Consumer {
    private final PermissionEventTracker tracker;

    public PermissionListConsumer(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void accept(Object p1) {
        tracker.trackPermissionState((List) p1);
    }
}
