/*
 * Declares the reactive contract for reading, saving and deleting sleep statistics by a long id,
 * as RxJava streams.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepStats;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface AlarmRepository {

    Observable<List<SleepStats>> getAlarmsById(long id);

    Completable saveStats(SleepStats sleepStats);

    Completable deleteById(long id);

    Completable deleteAll();
}
