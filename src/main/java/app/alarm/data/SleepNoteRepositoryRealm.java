package app.alarm.data;

import app.realm.RealmAsyncQueries;
import app.realm.model.SessionRecord;
import app.data.mapper.SleepNoteMapper;

import com.brivirel.gm.data.domain.entity.SleepNote;

import g.c.a0.i_2;
import g.c.b_2;
import g.c.m_2;
import g.c.s;

import i.a0.d.k_2;
import i.v.l_2;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Comparator;
import java.util.List;

/**
 * Sleep notes backed by Realm. New ids come from the current max sleepNoteId.
 */
public final class SleepNoteRepositoryRealm implements SleepNoteRepository {
    private final SleepNoteMapper mapper;

    public SleepNoteRepositoryRealm(SleepNoteMapper sleepNoteMapper) {
        k_2.b(sleepNoteMapper, "mapper");
        this.mapper = sleepNoteMapper;
    }

    /**
     * Lets the anonymous functions below reach the mapper.
     */
    public static final SleepNoteMapper mapperOf(SleepNoteRepositoryRealm sleepNoteRepositoryRealm) {
        return sleepNoteRepositoryRealm.mapper;
    }

    @Override
    public b_2 deleteById(long id) {
        // Removes the note and its TimestampRecord rows in one write, so no timestamps are left
        // pointing at a deleted note.
        b_2 writeCompletable =
                RealmAsyncQueries.writeCompletable(
                        new DeleteSleepNoteCascadeAction(id));
        k_2.a(writeCompletable, "RxRealm.transaction { re\u2026eAllFromRealm()\n        }");
        return writeCompletable;
    }

    @Override
    public m_2<List<SleepNote>> getAll() {
        m_2 listQuery = RealmAsyncQueries.listQuery(QueryAllRenleFenFunction.INSTANCE, new i_2() {
            public final List<SleepNote> apply(RealmResults<SessionRecord> realmResults) {
                List<SleepNote> list;
                k_2.b(realmResults, "renleFenRealm");
                List<SleepNote> renleFen = SleepNoteRepositoryRealm.mapperOf(SleepNoteRepositoryRealm.this).toRenleFen(realmResults);
                // A null mapper result is passed through as null, not as an empty list.
                if (renleFen != null) {
                    // Ordered by SleepNoteComparator, which compares ratings. The query itself
                    // imposes no order.
                    list = l_2.a((Iterable) renleFen, (Comparator) new SleepNoteComparator());
                } else {
                    list = null;
                }
                return list;
            }

            @Override
            public Object apply(Object realmResults) {
                return apply((RealmResults) realmResults);
            }
        });
        k_2.a(listQuery, "RxRealm.queryList<SleepN\u2026\n            }\n        })");
        return listQuery;
    }

    @Override
    public s<SleepNote> createSleepNote(final String sleepNoteName) {
        k_2.b(sleepNoteName, "sleepNoteName");
        s querySingle = RealmAsyncQueries.querySingleAlt(new i_2() {

            public final SleepNote apply(Realm realm) {
                k_2.b(realm, "realm");
                Number maxId = realm.c(SessionRecord.class).a("sleepNoteId");
                // One above the largest stored sleepNoteId, or 1 when empty. A max of 7 gives 8.
                long longValue = maxId != null ? maxId.longValue() + 1 : 1;
                SleepNote sleepNote = new SleepNote();
                sleepNote.setTimestamp(longValue);
                sleepNote.setBody(sleepNoteName);
                realm.a(SleepNoteRepositoryRealm.mapperOf(SleepNoteRepositoryRealm.this).toEntity(sleepNote));
                // Returns the domain note built here, not one read back from the stored entity.
                return sleepNote;
            }

            @Override
            public Object apply(Object realm) {
                return apply((Realm) realm);
            }
        });
        k_2.a(querySingle, "RxRealm.transactionSingl\u2026ingle sleepNote\n        }");
        return querySingle;
    }

    @Override
    public s<List<SleepNote>> getByIds(final List<Long> sleepNoteIds) {
        k_2.b(sleepNoteIds, "sleepNoteIds");
        s querySingleAlt = RealmAsyncQueries.querySingleAlt(new i_2() {
            public final List<SleepNote> apply(Realm realm) {
                List<SleepNote> list;
                k_2.b(realm, "realm");
                // An empty id list returns an empty list without querying.
                if (!sleepNoteIds.isEmpty()) {
                    Long[] ids = new Long[sleepNoteIds.size()];
                    int size = sleepNoteIds.size();
                    for (int i = 0; i < size; i++) {
                        ids[i] = sleepNoteIds.get(i);
                    }
                    RealmQuery query = realm.c(SessionRecord.class);
                    query.a("sleepNoteId", ids);
                    RealmResults realmResults = query.b();
                    list = SleepNoteRepositoryRealm.mapperOf(SleepNoteRepositoryRealm.this).toRenleFen(realmResults);
                } else {
                    list = l_2.a();
                }
                return list;
            }

            @Override
            public Object apply(Object realm) {
                return apply((Realm) realm);
            }
        });
        k_2.a(querySingleAlt, "RxRealm.transactionSingl\u2026)\n            }\n        }");
        return querySingleAlt;
    }

    @Override
    public b_2 saveAll(List<SleepNote> renleFen) {
        k_2.b(renleFen, "renleFen");
        // Only existing notes are touched. Their ratings are updated, matched by timestamp. See
        // ReattachRenleFenAction.
        b_2 writeCompletable = RealmAsyncQueries.writeCompletable(new ReattachRenleFenAction(renleFen));
        k_2.a(writeCompletable, "RxRealm.transaction { re\u2026leepNotesRealm)\n        }");
        return writeCompletable;
    }
}
