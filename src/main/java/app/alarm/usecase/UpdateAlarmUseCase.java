/*
 * Use case that hands an Alarm to AlarmDataSource.updateAlarm and adapts the result with
 * toObservable, so subscribers receive an Alarm value through an Observable.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;

public class UpdateAlarmUseCase extends ObservableUseCase<Alarm, Alarm> {

    private AlarmDataSource alarmDao;

    public UpdateAlarmUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected Observable<Alarm> buildObservable(Alarm alarm) {
        return alarmDao.updateAlarm(alarm).toObservable();
    }
}
