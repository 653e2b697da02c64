/*
 * Runnable queued by DelayedTask; when it runs, its OrientationTracker logs the orientation event.
 */
package com.brivirel.android.event.orientation;

public final class LogRunnable implements Runnable {

    private final OrientationTracker tracker;

    public LogRunnable(OrientationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        tracker.logEvent();
    }
}
