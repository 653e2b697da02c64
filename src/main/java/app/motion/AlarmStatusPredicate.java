package app.motion;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

/**
 * Filters items by manager.isTracking; every item must be an AlarmStatus, or the cast throws
 * ClassCastException.
 */
public final class AlarmStatusPredicate implements g.c.a0.k_2 {
    private final SleepTrackingManager manager;

    public AlarmStatusPredicate(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final boolean a(Object obj) {
        return this.manager.isTracking((AlarmStatus) obj);
    }
}
