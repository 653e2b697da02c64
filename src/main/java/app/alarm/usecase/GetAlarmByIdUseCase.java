package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.Alarm;

import e.f.a.util.Holder;

import g.c.m_2;

public class GetAlarmByIdUseCase extends ObservableUseCase<Holder<Alarm>, Long> {

    private AlarmDataSource alarmDao;

    public GetAlarmByIdUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected m_2<Holder<Alarm>> buildObservable(Long alarmId) {
        return alarmDao.getAlarmById(alarmId);
    }
}
