/*
 * Use case that saves an alarm through AlarmDataSource. When buildObservable runs, it sets the
 * trigger time on the caller's own Alarm object to 0 before passing it to saveAlarm.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;

public class SaveNewAlarmUseCase extends ObservableUseCase<Void, Alarm> {

    private AlarmDataSource alarmDao;

    public SaveNewAlarmUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected Observable<Void> buildObservable(Alarm alarm) {
        alarm.setTriggerTime(0L);
        return alarmDao.saveAlarm(alarm).toObservable();
    }
}
