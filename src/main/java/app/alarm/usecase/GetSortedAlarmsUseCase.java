package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.Alarm;

import g.c.m_2;

import i.a0.d.k_2;

import java.util.List;

public final class GetSortedAlarmsUseCase
        extends ObservableUseCase<List<? extends Alarm>, Void> {

    private final AlarmDataSource alarmDao;

    public GetSortedAlarmsUseCase(AlarmDataSource alarmDao) {
        super();
        this.alarmDao = alarmDao;
    }

    @Override
    protected m_2<List<Alarm>> buildObservable(Void param) {
        m_2<List<Alarm>> alarms = this.alarmDao.getAllSortedSnoozedAlarms();
        k_2.a(alarms, "alarmDao.allSortedSnoozedAlarms");
        return alarms;
    }
}
