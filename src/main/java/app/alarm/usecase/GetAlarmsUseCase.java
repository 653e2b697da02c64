/*
 * Use case that returns the Observable of all alarms from AlarmDataSource.getAlarms unchanged. The
 * Void parameter is ignored.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;

import java.util.List;

public class GetAlarmsUseCase extends ObservableUseCase<List<Alarm>, Void> {

    private AlarmDataSource alarmDao;

    public GetAlarmsUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected Observable<List<Alarm>> buildObservable(Void param) {
        return alarmDao.getAlarms();
    }
}
