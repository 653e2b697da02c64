/*
 * Declares the reactive contract for sleep records. It streams all sleeps, one by id, several by
 * ids, or the latest, with each single result wrapped in Holder. It also declares save, update and
 * delete operations.
 */
package app.alarm.data;

import e.f.a.util.Holder;

import com.brivirel.gm.data.domain.entity.SleepRecord;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface SleepRepository {

    Observable<List<SleepRecord>> getAllSleeps();

    Observable<Holder<SleepRecord>> getSleepById(long id);

    Observable<List<SleepRecord>> getSleepsByIds(long[] ids);

    Single<SleepRecord> saveSleep(SleepRecord sleep);

    Completable updateSleep(SleepRecord sleep);

    Completable deleteById(long id);

    Observable<Holder<SleepRecord>> getLatestSleep();

}
