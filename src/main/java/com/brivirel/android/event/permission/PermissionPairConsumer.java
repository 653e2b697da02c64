/*
 * RxJava consumer that passes each emitted android.util.Pair, unchecked, to its tracker's
 * addActivityEvent.
 */
package com.brivirel.android.event.permission;

import android.util.Pair;

import io.reactivex.functions.Consumer;

public final class PermissionPairConsumer implements Consumer {
    private final PermissionEventTracker tracker;
    public PermissionPairConsumer(PermissionEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void accept(Object p1) {
        tracker.addActivityEvent((Pair) p1);
    }
}
