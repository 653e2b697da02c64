/*
 * Stores alarms as ReadingProgressRecord rows in Realm and converts them to Alarm objects with the
 * mapper. Interface methods build small functions or actions, most of them given this instance,
 * and hand them to RealmAsyncQueries. The static queries and public helpers here take the Realm
 * last so such actions can call them. New alarm ids are the stored maximum plus one. Snooze,
 * dismissal and one-time times are long fields that the helpers reset to 0.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.Alarm;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import app.data.mapper.AlarmMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.ReadingProgressRecord;
import e.f.a.util.Holder;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmAlarmDataSource implements AlarmDataSource {

    private AlarmMapper mapper;

    public RealmAlarmDataSource(AlarmMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Active alarms, latest editedAt first, loaded asynchronously.
     */
    static RealmResults<ReadingProgressRecord> queryActiveAlarms(Realm realm) {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("isActive", Boolean.valueOf(true));
        return query.findAllSortedAsync("editedAt", Sort.DESCENDING);
    }

    /**
     * Runs operation on the alarm with this id. An unknown id does nothing, and an exception from
     * operation reaches the caller.
     */
    static void applyToAlarm(long alarmId, io.reactivex.functions.Consumer<ReadingProgressRecord> operation, Realm realm) throws Exception {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        final ReadingProgressRecord record = query.findFirst();
        if (record != null) {
            operation.accept(record);
        }
    }

    /**
     * Deletes the first match only. An unknown id does nothing.
     */
    static void deleteAlarmById(long alarmId, Realm realm) {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        final RealmObject record = query.findFirst();
        if (record != null) {
            record.deleteFromRealm();
        }
    }

    /**
     * Exactly one branch runs: switching on clears dismissedAt, and switching off clears
     * oneTimeAlarmTime.
     */
    static void applyActiveState(boolean active, ReadingProgressRecord record) {
        record.setActive(active);
        if (active) {
            record.setDismissedAt(0L);
        }
        if (!active) {
            record.setOneTimeAlarmTime(0L);
        }
    }

    /**
     * Returns at once with a record that Realm fills later, so its fields are usable only once
     * isLoaded is true.
     */
    static ReadingProgressRecord queryAlarmById(long alarmId, Realm realm) {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        return query.findFirstAsync();
    }

    static RealmResults<ReadingProgressRecord> queryAllAlarms(Realm realm) {
        return realm.where(ReadingProgressRecord.class).findAllSortedAsync("alarmId", Sort.DESCENDING);
    }

    /**
     * Sets a one-time ring time and switches the alarm on if it was off. An unknown id is ignored.
     */
    static void applyAlarmTime(long alarmId, long time, Realm realm) {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        final ReadingProgressRecord record = query.findFirst();
        if (record == null) {
            return;
        }
        record.setOneTimeAlarmTime(time);
        if (!record.isActive()) {
            record.setActive(true);
        }
    }

    /**
     * Active alarms whose snoozedAt is still 0.
     */
    static RealmResults<ReadingProgressRecord> queryActiveNotSnoozedAlarms(Realm realm) {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("isActive", Boolean.valueOf(true));
        query.equalTo("snoozedAt", Integer.valueOf(0));
        return query.findAllAsync();
    }

    @Override
    public Single<Alarm> updateAlarm(Alarm model) {
        return RealmAsyncQueries.querySingle(new SaveAlarmFunction(this, model));
    }

    /**
     * Opens and commits its own transaction, so the Realm must not already be in one. On any error
     * it cancels and rethrows, leaving nothing half written. For ids, a stored max of 7 gives 8,
     * and an empty table gives 1.
     */
    public Alarm insertAlarm(Alarm model, Realm realm) {
        realm.beginTransaction();
        try {
            final Number currentId = realm.where(ReadingProgressRecord.class).max("alarmId");
            final long alarmId = currentId == null ? 1 : currentId.longValue() + 1;
            ReadingProgressRecord record = mapper.toEntity(model);
            record.setAlarmId(alarmId);
            realm.copyToRealm(record);
            realm.commitTransaction();
            // copyToRealm leaves record itself unmanaged, and it is mapped back carrying the new
            // id.
            return mapper.toAlarm(record);
        } catch (Throwable e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * insertOrUpdate replaces a stored row with the same primary key, and the caller must hold a
     * write transaction.
     */
    public void copyAlarm(Alarm model, Realm realm) {
        ReadingProgressRecord alarmRecord = mapper.toEntity(model);

        realm.insertOrUpdate(alarmRecord);
    }

    @Override
    public Single<Holder<Alarm>> updateAlarmsAndFetch(long alarmId, long[] snoozedAlarmIds, long snoozePeriod) {
        return RealmAsyncQueries.querySingleAlt(new ApplySleepChangesFunction(this, alarmId, snoozePeriod, snoozedAlarmIds));
    }

    /**
     * Runs prepareAlarm on the main alarm, then on each sibling found, and maps the main alarm
     * afterwards. An unknown main id gives an empty Holder and leaves the siblings untouched.
     * Unmatched sibling ids are skipped, and the main id among the siblings only repeats the same
     * writes. Needs a write transaction.
     */
    public Holder<Alarm> updateAlarmWithSiblings(long alarmId, long snoozePeriod, long[] siblingIds, Realm realm) {
        final RealmQuery<ReadingProgressRecord> refreshQuery = realm.where(ReadingProgressRecord.class);
        refreshQuery.equalTo("alarmId", Long.valueOf(alarmId));

        final ReadingProgressRecord refreshResult = refreshQuery.findFirst();
        if (refreshResult == null) {
            return new Holder<>(null);
        }

        prepareAlarm(refreshResult, snoozePeriod);

        // apply the same change to the sibling alarms
        if (siblingIds != null && siblingIds.length > 0) {
            final RealmQuery<ReadingProgressRecord> refreshSiblingQuery = realm.where(ReadingProgressRecord.class);
            refreshSiblingQuery.in("alarmId", boxLongs(siblingIds));
            final RealmResults<ReadingProgressRecord> siblingResults = refreshSiblingQuery.findAll();
            for (ReadingProgressRecord sib : siblingResults) {
                prepareAlarm(sib, snoozePeriod);
            }
        }


        return new Holder<>(mapper.toAlarm(refreshResult));

    }

    public Holder<Alarm> wrapAlarm(ReadingProgressRecord record) {
        return new Holder<>(mapper.toAlarm(record));
    }

    @Override
    public Observable<Holder<Alarm>> getAlarmById(long id) {
        return RealmAsyncQueries.objectQuery(new IdQuery(id), new AlarmRealmMapper(this));
    }

    /**
     * One-alarm form of the same prepare step. An unknown id is ignored.
     */
    public void prepareAlarmById(long alarmId, long snoozePeriod, Realm realm) {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        final ReadingProgressRecord realmResult = query.findFirst();
        if (realmResult == null) {
            return;
        }

        prepareAlarm(realmResult, snoozePeriod);
    }

    /**
     * Sets dismissedAt to snoozePeriod and clears snoozedAt and oneTimeAlarmTime. With repeatDays
     * 0 the record ends inactive with dismissedAt 0, whatever the period. Otherwise the active
     * flag is left untouched.
     */
    private void prepareAlarm(ReadingProgressRecord record, long snoozePeriod) {
        record.setDismissedAt(snoozePeriod);
        record.setSnoozedAt(0L);
        record.setOneTimeAlarmTime(0L);
        // an alarm without repeat days is switched off
        if (record.getRepeatDays() == 0) {
            record.setActive(false);
            record.setDismissedAt(0L);
        }

    }

    /**
     * Sets snoozedAt to mTime on the main alarm and its siblings. For example, alarmId 3 with
     * siblings {5, 6} matches rows 3, 5 and 6, and with no siblings only row 3.
     */
    public void setSiblingAlarmValue(long alarmId, long[] siblingIds, long mTime, Realm realm) {
        final RealmQuery<ReadingProgressRecord> query = realm.where(ReadingProgressRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        if (siblingIds != null && siblingIds.length > 0) {
            // Without or() the two conditions would be joined by AND and would match nothing
            // unless the main id were also listed.
            query.or();
            query.in("alarmId", boxLongs(siblingIds));
        }

        final RealmResults<ReadingProgressRecord> results = query.findAll();
        for (ReadingProgressRecord record : results) {
            record.setSnoozedAt(mTime);
        }
    }

    /**
     * Realm's in() takes a Long array, so {2, 4} becomes {2L, 4L}.
     */
    private Long[] boxLongs(long[] primitives) {
        final Long[] boxed = new Long[primitives.length];
        for (int i = 0; i < primitives.length; i++) {
            boxed[i] = primitives[i];
        }

        return boxed;
    }

    @Override
    public Completable deleteAlarm(long alarmId) {
        return RealmAsyncQueries.writeCompletable(new DeleteSleepByIdAction(alarmId));
    }

    @Override
    public Completable updateSiblingAlarms(long alarmId, long snoozePeriod, long[] siblingIds) {
        return RealmAsyncQueries.writeCompletable(new BatchDeleteAction(this, alarmId, siblingIds, snoozePeriod));
    }

    @Override
    public Completable setAlarmActive(long alarmId, boolean active) {
        return executeForAlarm(alarmId, new SetAlarmEnabledAction(active));
    }

    @Override
    public Completable updateAlarmTime(long alarmId, long hoursAndMins) {
        return RealmAsyncQueries.writeCompletable(new TimeRangeAction(alarmId, hoursAndMins));
    }

    @Override
    public Completable snoozeAlarm(long alarmId, long snoozeTime) {
        UpdateSleepRangeAction action = new UpdateSleepRangeAction(this, alarmId, snoozeTime);
        return RealmAsyncQueries.writeCompletable(action);
    }


    @Override
    public Observable<List<Alarm>> getAlarms() {
        return RealmAsyncQueries.listQuery(DefaultObjectQuery.INSTANCE, new ResultsMapper(this));
    }

    /**
     * Same mapping as mapAlarmList and mapAlarms: the whole result set goes to mapper.toAlarms.
     */
    public List mapAlarmItems(RealmResults<ReadingProgressRecord> results) {
        return mapper.toAlarms(results);
    }

    @Override
    public Completable saveAlarm(Alarm alarm) {
        return RealmAsyncQueries.writeCompletable(new SaveAlarmAction(this, alarm));
    }

    @Override
    public Observable<List<Alarm>> getActiveAlarms() {
        return RealmAsyncQueries.listQuery(ItemsQuery.INSTANCE, new ListTransformer(this));
    }


    public List mapAlarmList(RealmResults<ReadingProgressRecord> items) {
        return mapper.toAlarms(items);
    }

    @Override
    public Observable<List<Alarm>> getAllAlarms() {
        return RealmAsyncQueries.listQuery(DefaultListQuery.INSTANCE, new RealmListMapper(this));
    }

    public List mapAlarms(RealmResults<ReadingProgressRecord> results) {
        return mapper.toAlarms(results);
    }

    /**
     * Returns all alarms, the highest snoozedAt first, so a snoozed alarm comes before the others.
     */
    static RealmResults<ReadingProgressRecord> querySnoozedAlarms(Realm realm) {
        // greaterThan keeps only rows with snoozedAt above 0, so alarms that were never snoozed
        // are left out, and the latest snooze comes first.
        return realm.where(ReadingProgressRecord.class).greaterThan("snoozedAt", 0L).findAllSortedAsync("snoozedAt", Sort.DESCENDING);
    }

    @Override
    public Observable<List<Alarm>> getAllSortedSnoozedAlarms() {
        // Method references take the place of the query and mapper classes that the other list
        // methods use.
        return RealmAsyncQueries.listQuery(RealmAlarmDataSource::querySnoozedAlarms, this::mapAlarms);
    }

    /**
     * Pairs the per-record operation with the alarm id in one write action. setAlarmActive is its
     * only caller.
     */
    private Completable executeForAlarm(long alarmId, io.reactivex.functions.Consumer<ReadingProgressRecord> operation) {
        return RealmAsyncQueries.writeCompletable(new ConsumerWithId(alarmId, operation));
    }
}
