/*
 * Filters a stream of Integer values, keeping a value only when the manager's isSnoozeChanged
 * returns true for it.
 */
package app.motion;

public final class IntegerPredicate implements io.reactivex.functions.Predicate {
    private final SleepTrackingManager manager;

    public IntegerPredicate(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final boolean test(Object obj) {
        return this.manager.isSnoozeChanged((Integer) obj);
    }
}
