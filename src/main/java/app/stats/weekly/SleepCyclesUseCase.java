/*
 * Streams the stored sleep samples of one sleep from the alarm time data source, keyed by sleep
 * id.
 */
package app.stats.weekly;

import app.usecase.ObservableUseCase;
import app.alarm.data.AlarmTimeDataSource;
import com.brivirel.gm.data.domain.entity.SleepSample;
import io.reactivex.Observable;

import java.util.List;

/**
 * The generic parameters fix the param as a Long and the output as a sample list, so no cast is
 * needed.
 */
public class SleepCyclesUseCase extends ObservableUseCase<List<SleepSample>, Long> {
    AlarmTimeDataSource sleepCycleDao;

    public SleepCyclesUseCase(AlarmTimeDataSource sleepCycleDao) {
        this.sleepCycleDao = sleepCycleDao;
    }

    @Override
    protected Observable<List<SleepSample>> buildObservable(Long sleepId) {
        return sleepCycleDao.getAlarmTimes(sleepId);
    }
}
