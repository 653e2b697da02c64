/*
 * Hands each value emitted to an RxJava Consumer to the manager's onAlarmStatusChanged, cast to
 * AlarmStatus, so a value of any other type throws ClassCastException.
 */
package app.motion;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

public final class AlarmStatusConsumer implements io.reactivex.functions.Consumer {
    private final SleepTrackingManager manager;

    public AlarmStatusConsumer(SleepTrackingManager sleepTrackingManager) {
        this.manager = sleepTrackingManager;
    }

    @Override
    public final void accept(Object obj) {
        // A null value passes the cast unchanged and reaches onAlarmStatusChanged as null.
        this.manager.onAlarmStatusChanged((AlarmStatus) obj);
    }
}
