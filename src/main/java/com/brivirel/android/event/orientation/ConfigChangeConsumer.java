/*
 * RxJava consumer that casts each emitted item to Intent and passes it to
 * OrientationTracker.onConfigurationChanged. An item that is not an Intent throws
 * ClassCastException.
 */
package com.brivirel.android.event.orientation;

import android.content.Intent;

import io.reactivex.functions.Consumer;

public final class ConfigChangeConsumer implements Consumer {

    private final OrientationTracker tracker;

    public ConfigChangeConsumer(OrientationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void accept(Object p1) {
        tracker.onConfigurationChanged((Intent) p1);
    }
}
