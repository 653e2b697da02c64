/*
 * Use case that passes an alarm id to AlarmDataSource.getAlarmById and returns that Observable of
 * Holder of Alarm unchanged.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.Alarm;

import e.f.a.util.Holder;

import io.reactivex.Observable;

public class GetAlarmByIdUseCase extends ObservableUseCase<Holder<Alarm>, Long> {

    private AlarmDataSource alarmDao;

    public GetAlarmByIdUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected Observable<Holder<Alarm>> buildObservable(Long alarmId) {
        return alarmDao.getAlarmById(alarmId);
    }
}
