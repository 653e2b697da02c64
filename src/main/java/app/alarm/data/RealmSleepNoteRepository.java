/*
 * Keeps the links between a night and a note as TimestampRecord rows holding sleepId and
 * sleepNoteId. Lookups, existence checks and inserts go through small query functions run by
 * RealmAsyncQueries, and removal deletes the matching rows in a write action.
 */
package app.alarm.data;

import java.util.List;

import app.data.mapper.TagMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.TimestampRecord;
import com.brivirel.gm.data.domain.entity.Interval;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.realm.RealmResults;

public final class RealmSleepNoteRepository implements SleepNoteDataSource {

    private final TagMapper mapper;

    public RealmSleepNoteRepository(TagMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Observable<List<Interval>> getAllRenleFen() {
        // Maps every stored link with the tag mapper each time the query result arrives.
        final Observable<List<Interval>> result = RealmAsyncQueries.listQuery(AllRenleFenQuery.instance, new io.reactivex.functions.Function<RealmResults<TimestampRecord>, List<Interval>>() {
            @Override
            public List<Interval> apply(RealmResults<TimestampRecord> it) {
                return mapper.toDomainList(it);
            }
        });
        return result;
    }

    @Override
    public Single<List<Long>> getSleepNoteIds(long sleepId) {
        // The query functions are raw, so the raw Single is returned through an unchecked
        // conversion. Its value is the List, Boolean or Long that the function returns.
        Single result = RealmAsyncQueries.querySingleAlt(new SleepNoteIdsQuery(sleepId));
        return result;
    }

    @Override
    public Single<Boolean> hasSleepNote(long sleepId, long sleepNoteId) {
        Single result = RealmAsyncQueries.querySingleAlt(new SleepNoteExistsQuery(sleepId, sleepNoteId));
        return result;
    }

    @Override
    public Single<Long> insertSleepNote(long sleepId, long sleepNoteId) {
        Single result = RealmAsyncQueries.querySingleAlt(new SleepNoteInserter(sleepId, sleepNoteId));
        return result;
    }

    @Override
    public io.reactivex.Completable deleteSleepNote(final long sleepId, final long sleepNoteId) {
        return RealmAsyncQueries.writeCompletable(new io.reactivex.functions.Consumer<io.realm.Realm>() {
            @Override
            public void accept(io.realm.Realm realm) {
                // Deletes every row matching both ids, so duplicate links are removed too. No
                // match changes nothing.
                realm.where(TimestampRecord.class)
                        .equalTo("sleepId", Long.valueOf(sleepId))
                        .equalTo("sleepNoteId", Long.valueOf(sleepNoteId))
                        .findAll().deleteAllFromRealm();
            }
        });
    }
}
