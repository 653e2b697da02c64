package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;
import app.usecase.ObservableUseCase;

import g.c.m_2;

public class DeleteAlarmByIdUseCase extends ObservableUseCase<Void, Long> {

    private AlarmDataSource alarmDao;

    public DeleteAlarmByIdUseCase(AlarmDataSource alarmDao) {
        this.alarmDao = alarmDao;
    }

    @Override
    protected m_2<Void> buildObservable(Long alarmId) {
        return alarmDao.deleteAlarm(alarmId).d();
    }
}
