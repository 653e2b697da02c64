/*
 * Stores sleep records as ProfileRecord rows keyed by sleepId and converts them to SleepRecord
 * through SleepRecordMapper. Static query helpers take a Realm and are wrapped by small Function
 * and Consumer classes, which the public methods pass to RealmAsyncQueries together with mapping
 * callbacks. getAllSleeps lists completed sleeps only, then sets each record's deepMinutes through
 * one blocking querySingle call per record. insertSleep runs its own transaction and stores one
 * above the highest sleepId as createdAt.
 */
package app.alarm.data;

import app.realm.RealmAsyncQueries;
import app.realm.model.ProfileRecord;
import app.realm.model.SoundRecord;
import app.data.mapper.SleepRecordMapper;
import e.f.a.util.Holder;

import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class SleepRepositoryRealm implements SleepRepository {

    private SleepRecordMapper mapper;

    public SleepRepositoryRealm(SleepRecordMapper mapper) {
        this.mapper = mapper;
    }

    // The sleep with the highest id, or null when there is none.
    static ProfileRecord findLatestSleep(Realm realm) {
        Number maxId = realm.where(ProfileRecord.class).max("sleepId");
        if (maxId == null) {
            return null;
        }
        // findFirstAsync returns before the row is loaded, so callers see an object that fills in
        // later.
        RealmQuery query = realm.where(ProfileRecord.class);
        query.equalTo("sleepId", Long.valueOf(maxId.longValue()));
        return (ProfileRecord) query.findFirstAsync();
    }

    static RealmResults findSleepsByIds(long[] ids, Realm realm) {
        Long[] boxedIds = new Long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            boxedIds[i] = ids[i];
        }
        RealmQuery query = realm.where(ProfileRecord.class);
        query.in("sleepId", boxedIds);
        return query.findAllAsync();
    }

    /**
     * Updates the list in place through attachEntryCounts and returns the same list.
     */
    public static List assignIndices(SleepRepositoryRealm repository, List list) {
        repository.attachEntryCounts(list);
        return list;
    }

    /**
     * Removes every row with this sleepId and must run inside a write transaction.
     */
    static void deleteSleep(long id, Realm realm) {
        RealmQuery query = realm.where(ProfileRecord.class);
        query.equalTo("sleepId", Long.valueOf(id));
        query.findAll().deleteAllFromRealm();
    }

    static ProfileRecord findSleepById(long id, Realm realm) {
        RealmQuery query = realm.where(ProfileRecord.class);
        query.equalTo("sleepId", Long.valueOf(id));
        return (ProfileRecord) query.findFirstAsync();
    }

    /**
     * Matches on the stored state name taken from SleepStatus.COMPLETED, so rows in any other
     * state never reach getAllSleeps.
     */
    static RealmResults findCompletedSleeps(Realm realm) {
        RealmQuery query = realm.where(ProfileRecord.class);
        query.equalTo("stateName", SleepStatus.COMPLETED.getName());
        return query.findAllAsync();
    }

    /**
     * Counts the SoundRecord rows that share the sleep's id; the long count is narrowed to int.
     */
    static Integer countSleepEntries(SleepRecord sleep, Realm realm) {
        RealmQuery query = realm.where(SoundRecord.class);
        query.equalTo("sleepId", Long.valueOf(sleep.getId()));
        return (int) query.count();
    }

    @Override
    public Observable<List<SleepRecord>> getAllSleeps() {
        // Queries, maps to a domain list, then fills the counts; that last step runs on every
        // emission and blocks.
        return RealmAsyncQueries.listQuery(
                CompletedSleepsFunction.INSTANCE,
                new ListToDomainFunction(this)
        ).map(new AttachSleepIndicesFunction(this));
    }

    @Override
    public Observable<Holder<SleepRecord>> getSleepById(long id) {
        return RealmAsyncQueries.objectQuery(
                new FindSleepByIdFunction(id),
                new PointToRealmMapper(this)
        );
    }

    public List toSleepList(RealmResults<ProfileRecord> realmResults) {
        return mapper.toDomainList(realmResults);
    }

    public List toSleepListFromResults(RealmResults<ProfileRecord> realmResults) {
        return mapper.toDomainList(realmResults);
    }

    // Blocks once per sleep to count its entries.
    private List<SleepRecord> attachEntryCounts(List<SleepRecord> list) {
        for (SleepRecord sleep : list) {
            // Each blockingGet waits for its query before moving on, so a list of n sleeps costs n
            // sequential queries on the calling thread.
            sleep.setDeepMinutes(((Integer) RealmAsyncQueries.querySingle(new SaveEntityFunction(sleep)).blockingGet()).intValue());
        }
        return list;
    }

    @Override
    public Observable<List<SleepRecord>> getSleepsByIds(long[] longArray) {
        return RealmAsyncQueries.listQuery(
                new IdsQuery(longArray),
                new ListToDomainMapper(this)
        );
    }

    public Holder<SleepRecord> wrap(ProfileRecord profileRecord) {
        return new Holder<>(mapper.toDomain(profileRecord));
    }

    public Holder<SleepRecord> wrapAsHolder(ProfileRecord profileRecord) {
        return new Holder<>(mapper.toDomain(profileRecord));
    }

    /**
     * copyToRealmOrUpdate inserts or overwrites by primary key and needs an open write
     * transaction.
     */
    public void saveEntity(SleepRecord sleep, Realm realm) {
        realm.copyToRealmOrUpdate(mapper.toEntity(sleep));
    }

    public SleepRecord insertSleep(SleepRecord sleep, Realm realm) {
        // Opens its own transaction, so it must not be called while one is already open on this
        // Realm.
        realm.beginTransaction();
        try {
            Number maxId = realm.where(ProfileRecord.class).max("sleepId");
            // One above the highest sleepId, or 1 on an empty table; a maximum of 41 gives 42.
            long l = maxId != null ? maxId.longValue() + 1L : 1L;
            ProfileRecord profile = mapper.toEntity(sleep);
            profile.setCreatedAt(l);
            realm.copyToRealm(profile);
            SleepRecord value = mapper.toDomain(profile);
            realm.commitTransaction();
            return value;
        } catch (Throwable t) {
            // Any failure rolls the transaction back before rethrowing, so no partial insert
            // remains.
            realm.cancelTransaction();
            throw t;
        }
    }

    @Override
    public Single<SleepRecord> saveSleep(SleepRecord sleep) {
        return RealmAsyncQueries.querySingle(new SaveDomainFunction(this, sleep));
    }

    @Override
    public Completable updateSleep(SleepRecord sleep) {
        return RealmAsyncQueries.writeCompletable(new EntitySaveAction(this, sleep));
    }

    @Override
    public Completable deleteById(long id) {
        return RealmAsyncQueries.writeCompletable(new DeleteByIdAction(id));
    }

    @Override
    public Observable<Holder<SleepRecord>> getLatestSleep() {
        return RealmAsyncQueries.objectQuery(
                FindFirstSleepFunction.INSTANCE,
                new PointToDomainFunction(this)
        );
    }

}
