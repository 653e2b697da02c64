/*
 * Use case that exposes AlarmDataSource.getAllSortedSnoozedAlarms as its Observable. The parameter
 * is ignored, and the result is returned as is after a check that throws if the data source
 * returns null.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetSortedAlarmsUseCase
        extends ObservableUseCase<List<? extends Alarm>, Void> {

    private final AlarmDataSource alarmDao;

    public GetSortedAlarmsUseCase(AlarmDataSource alarmDao) {
        super();
        this.alarmDao = alarmDao;
    }

    @Override
    protected Observable<List<Alarm>> buildObservable(Void param) {
        Observable<List<Alarm>> alarms = this.alarmDao.getAllSortedSnoozedAlarms();
        Intrinsics.checkExpressionValueIsNotNull(alarms, "alarmDao.allSortedSnoozedAlarms");
        return alarms;
    }
}
