package com.brivirel.android.event.orientation;

import g.c.a0.g_2;

public final class StateConsumer implements g_2 {

    private final OrientationTracker tracker;

    public StateConsumer(OrientationTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Casts to Integer; a null item throws when onStateChanged unboxes it.
     */
    @Override
    public final void accept(Object p1) {
        tracker.onStateChanged((Integer) p1);
    }
}
