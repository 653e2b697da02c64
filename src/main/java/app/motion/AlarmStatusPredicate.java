/*
 * Acts as an RxJava filter on AlarmStatus values, letting a value through only when the manager's
 * isTracking returns true for it.
 */
package app.motion;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

public final class AlarmStatusPredicate implements io.reactivex.functions.Predicate {
    private final SleepTrackingManager manager;

    public AlarmStatusPredicate(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast is unchecked at compile time, so a value that is not an AlarmStatus throws
        // ClassCastException here.
        return this.manager.isTracking((AlarmStatus) obj);
    }
}
