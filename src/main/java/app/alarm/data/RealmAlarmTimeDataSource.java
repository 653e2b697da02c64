/*
 * Keeps the time samples of each alarm as MeasurementRecord rows tagged with its alarmId,
 * converting them with the reminder mapper. Reads and writes are handed to RealmAsyncQueries as
 * small functions and actions.
 */
package app.alarm.data;

import java.util.List;

import app.data.mapper.ReminderMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.MeasurementRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmAlarmTimeDataSource implements AlarmTimeDataSource {

    private ReminderMapper mapper;

    public RealmAlarmTimeDataSource(ReminderMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Rows of one alarm, earliest startTime first, loaded asynchronously.
     */
    static RealmResults<MeasurementRecord> findAlarmTimes(long alarmId, Realm realm) {
        final RealmQuery<MeasurementRecord> query = realm.where(MeasurementRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        return query.findAllSortedAsync("startTime", Sort.ASCENDING);
    }

    @Override
    public Completable saveAlarmTimes(List<SleepSample> alarmTimes) {
        return RealmAsyncQueries.writeCompletable(new SaveSleepsAction(this, alarmTimes));
    }

    /**
     * Copies the mapped rows in as new records, so the Realm must be in a write transaction. An
     * empty list adds nothing.
     */
    public void persistAlarmTimes(List<SleepSample> alarmTimes, Realm realm) {
        final List<MeasurementRecord> times = mapper.toEntityList(alarmTimes);
        realm.copyToRealm(times);
    }

    @Override
    public Observable<List<SleepSample>> getAlarmTimes(long alarmId) {
        // Finds the alarm's rows and maps each result set to samples.
        return RealmAsyncQueries.listQuery(new FindSleepNoteFunction(alarmId), new EntityMapFunction(mapper));
    }

    @Override
    public Completable deleteAlarmTimes(long alarmId) {
        return RealmAsyncQueries.writeCompletable(new AlarmTimesDeleteTransaction(alarmId));
    }
}
