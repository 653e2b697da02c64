package com.brivirel.android.event.orientation;

import android.content.Intent;

import g.c.a0.g_2;

public final class ConfigChangeConsumer implements g_2 {

    private final OrientationTracker tracker;

    public ConfigChangeConsumer(OrientationTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Casts to Intent; any other item type throws ClassCastException.
     */
    @Override
    public final void accept(Object p1) {
        tracker.onConfigurationChanged((Intent) p1);
    }
}
