/*
 * Runnable that writes the captured status through AlarmStatusRepository.store. save wraps it in
 * Completable.fromRunnable, so the write happens on subscription.
 */
package app.alarm.store;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

public final class SaveAlarmStatusRunnable implements Runnable {
    private final AlarmStatusRepository store;
    private final AlarmStatus status;

    public SaveAlarmStatusRunnable(AlarmStatusRepository alarmStatusRepository, AlarmStatus alarmStatus) {
        this.store = alarmStatusRepository;
        this.status = alarmStatus;
    }

    @Override
    public final void run() {
        store.store(this.status);
    }
}
