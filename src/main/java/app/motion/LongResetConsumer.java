/*
 * Forwards each value from an RxJava Consumer to the manager's onAlarmRingStarted, cast to Long,
 * with no filtering of its own.
 */
package app.motion;

public final class LongResetConsumer implements io.reactivex.functions.Consumer {
    private final SleepTrackingManager manager;

    public LongResetConsumer(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.onAlarmRingStarted((Long) obj);
    }
}
