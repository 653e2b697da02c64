package app.sleep.alarm;

import app.motion.TrackingStatusHolder;

/**
 * Interval lengths for alarm work; short-interval mode shrinks each one, e.g. the 30 s minimum
 * becomes 50 ms.
 */
public class AlarmTimings {

    private boolean shortIntervals;

    public AlarmTimings(TrackingStatusHolder trackingStatusHolder) {
    }

    public long getMinIntervalMs() {
        return shortIntervals ? 50 : 30 * 1000;
    }

    public long getLongIntervalMs() {
        return shortIntervals ? 5 * 1000 : 30 * 60 * 1000;
    }

    public long getShortIntervalMs() {
        return shortIntervals ? 100 : 60 * 1000;
    }

    public boolean isShortIntervals() {
        return shortIntervals;
    }

    /** Trial scores for the notes, with the short intervals of the same trial mode. */
    public boolean isRandomScoreEnabled() {
        return shortIntervals;
    }
}
