/*
 * RxJava consumer that casts each emitted session state to Integer and passes it to
 * OrientationTracker.onStateChanged.
 */
package com.brivirel.android.event.orientation;

import io.reactivex.functions.Consumer;

public final class StateConsumer implements Consumer {

    private final OrientationTracker tracker;

    public StateConsumer(OrientationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void accept(Object p1) {
        tracker.onStateChanged((Integer) p1);
    }
}
