/*
 * Use case that deletes an alarm by id through AlarmDataSource and adapts the data source's result
 * with toObservable, so callers receive it as an Observable of Void.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

public class DeleteAlarmByIdUseCase extends ObservableUseCase<Void, Long> {

    private AlarmDataSource alarmDao;

    public DeleteAlarmByIdUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected Observable<Void> buildObservable(Long alarmId) {
        return alarmDao.deleteAlarm(alarmId).toObservable();
    }
}
