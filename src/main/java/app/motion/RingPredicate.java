package app.motion;

import com.brivirel.gm.ring.impl.RingState;

/**
 * Keeps only the ring states for which canHandleRing returns true; items must be RingState.
 */
public final class RingPredicate implements g.c.a0.k_2 {
    private final SleepTrackingManager manager;

    public RingPredicate(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final boolean a(Object obj) {
        return this.manager.canHandleRing((RingState) obj);
    }
}
