/*
 * Forwards each value from an RxJava Consumer to the manager's onSleepTimeoutExpired, cast to
 * Long, with no filtering of its own.
 */
package app.motion;

public final class LongConsumer implements io.reactivex.functions.Consumer {
    private final SleepTrackingManager manager;

    public LongConsumer(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.onSleepTimeoutExpired((Long) obj);
    }
}
