/*
 * Filters a stream of RingState values, letting a value through only when the manager's
 * canHandleRing accepts it, and casts each value unchecked.
 */
package app.motion;

import com.brivirel.gm.ring.impl.RingState;

public final class RingPredicate implements io.reactivex.functions.Predicate {
    private final SleepTrackingManager manager;

    public RingPredicate(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final boolean test(Object obj) {
        return this.manager.canHandleRing((RingState) obj);
    }
}
