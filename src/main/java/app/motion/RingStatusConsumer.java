/*
 * Hands each value from an RxJava Consumer to the manager's onAlarmRingStopped, cast to RingState,
 * so a value of another type throws ClassCastException.
 */
package app.motion;

import com.brivirel.gm.ring.impl.RingState;

public final class RingStatusConsumer implements io.reactivex.functions.Consumer {
    private final SleepTrackingManager manager;

    public RingStatusConsumer(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.onAlarmRingStopped((RingState) obj);
    }
}
