/*
 * Filters a stream of Long values, keeping a value only when the manager's canStartSleep returns
 * true for it.
 */
package app.motion;

public final class LongPredicate implements io.reactivex.functions.Predicate {
    private final SleepTrackingManager manager;

    public LongPredicate(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final boolean test(Object obj) {
        return this.manager.canStartSleep((Long) obj);
    }
}
