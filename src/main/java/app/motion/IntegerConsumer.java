/*
 * Forwards each value from an RxJava Consumer to the manager's onSnoozeChanged, cast to Integer,
 * with no filtering of its own.
 */
package app.motion;

public final class IntegerConsumer implements io.reactivex.functions.Consumer {
    private final SleepTrackingManager manager;

    public IntegerConsumer(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.onSnoozeChanged((Integer) obj);
    }
}
