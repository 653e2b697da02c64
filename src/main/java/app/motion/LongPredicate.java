package app.motion;

/**
 * Lets a Long through only when canStartSleep returns true for it.
 */
public final class LongPredicate implements g.c.a0.k_2 {
    private final SleepTrackingManager manager;

    public LongPredicate(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final boolean a(Object obj) {
        return this.manager.canStartSleep((Long) obj);
    }
}
