package app.alarm.data;

import java.util.List;

import app.data.mapper.TagMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.TimestampRecord;
import com.brivirel.gm.data.domain.entity.Interval;
import g.c.m_2;
import g.c.s;
import io.realm.RealmResults;

/**
 * Realm-backed sleep note links, stored as TimestampRecord rows that pair a sleepId with a
 * sleepNoteId.
 */
public final class RealmSleepNoteRepository implements SleepNoteDataSource {

    private final TagMapper mapper;

    public RealmSleepNoteRepository(TagMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public m_2<List<Interval>> getAllRenleFen() {
        final m_2<List<Interval>> result = RealmAsyncQueries.listQuery(AllRenleFenQuery.instance, new g.c.a0.i_2<RealmResults<TimestampRecord>, List<Interval>>() {
            @Override
            public List<Interval> apply(RealmResults<TimestampRecord> it) {
                return mapper.toDomainList(it);
            }
        });
        return result;
    }

    @Override
    public s<List<Long>> getSleepNoteIds(long sleepId) {
        // querySingleAlt returns an unchecked result. SleepNoteIdsQuery yields the Long ids that
        // this signature promises.
        s result = RealmAsyncQueries.querySingleAlt(new SleepNoteIdsQuery(sleepId));
        return result;
    }

    @Override
    public s<Boolean> hasSleepNote(long sleepId, long sleepNoteId) {
        // SleepNoteExistsQuery returns a boolean, which is boxed to match Boolean.
        s result = RealmAsyncQueries.querySingleAlt(new SleepNoteExistsQuery(sleepId, sleepNoteId));
        return result;
    }

    @Override
    public s<Long> insertSleepNote(long sleepId, long sleepNoteId) {
        // SleepNoteInserter returns the new row's id as a long, which is boxed to Long.
        s result = RealmAsyncQueries.querySingleAlt(new SleepNoteInserter(sleepId, sleepNoteId));
        return result;
    }
}
