/*
 * Declares how the time samples of one alarm are saved, read and deleted, each keyed by the alarm
 * id.
 */
package app.alarm.data;

import java.util.List;

import com.brivirel.gm.data.domain.entity.SleepSample;
import io.reactivex.Completable;
import io.reactivex.Observable;

public interface AlarmTimeDataSource {
    Completable deleteAlarmTimes(long alarmId);

    Completable saveAlarmTimes(List<SleepSample> times);

    Observable<List<SleepSample>> getAlarmTimes(long alarmId);
}
