/*
 * Use case that switches an alarm on or off: buildObservable reads the id and flag from Params and
 * passes them to AlarmDataSource.setAlarmActive. The Params fields are public and mutable, and
 * they are read when buildObservable runs.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

public class SetAlarmEnabledUseCase extends ObservableUseCase<Void, SetAlarmEnabledUseCase.Params> {

    private AlarmDataSource alarmDao;

    public SetAlarmEnabledUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected Observable<Void> buildObservable(Params params) {
        return alarmDao.setAlarmActive(params.alarmId, params.enabled).toObservable();
    }

    public static class Params {
        public long alarmId;
        public boolean enabled;

        public Params(long id, boolean enabled) {
            this.alarmId = id;
            this.enabled = enabled;
        }
    }
}
