/*
 * Stores sleep notes as SessionRecord rows and converts them to and from SleepNote through the
 * injected SleepNoteMapper. Each public method builds a Function or Consumer and hands it to
 * RealmAsyncQueries, which supplies the Realm. Reads map their results through the mapper, and
 * writes come back as Completables or Singles. getAll sorts by rating, createSleepNote takes the
 * next id from the current maximum, and saveAll only updates ratings on rows that already exist.
 */
package app.alarm.data;

import app.realm.RealmAsyncQueries;
import app.realm.model.SessionRecord;
import app.data.mapper.SleepNoteMapper;

import com.brivirel.gm.data.domain.entity.SleepNote;

import io.reactivex.functions.Function;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Comparator;
import java.util.List;

public final class SleepNoteRepositoryRealm implements SleepNoteRepository {
    /**
     * Converts between SessionRecord rows and SleepNote objects in both directions. The
     * constructor rejects null.
     */
    private final SleepNoteMapper mapper;

    public SleepNoteRepositoryRealm(SleepNoteMapper sleepNoteMapper) {
        Intrinsics.checkParameterIsNotNull(sleepNoteMapper, "mapper");
        this.mapper = sleepNoteMapper;
    }

    /**
     * Static accessor that lets the anonymous Function classes below reach the mapper.
     */
    public static final SleepNoteMapper mapperOf(SleepNoteRepositoryRealm sleepNoteRepositoryRealm) {
        return sleepNoteRepositoryRealm.mapper;
    }

    @Override
    public Completable deleteById(long id) {
        // The cascade removes the note rows and their TimestampRecord rows for this id together.
        Completable writeCompletable =
                RealmAsyncQueries.writeCompletable(
                        new DeleteSleepNoteCascadeAction(id));
        // Throws at once if RealmAsyncQueries returned null; the message text is only a label.
        Intrinsics.checkExpressionValueIsNotNull(writeCompletable, "RxRealm.transaction { re\u2026eAllFromRealm()\n        }");
        return writeCompletable;
    }

    @Override
    public Observable<List<SleepNote>> getAll() {
        // Pairs the all-rows query with a mapping Function that converts and sorts each result
        // set.
        Observable listQuery = RealmAsyncQueries.listQuery(QueryAllRenleFenFunction.INSTANCE, new Function() {
            public final List<SleepNote> apply(RealmResults<SessionRecord> realmResults) {
                List<SleepNote> list;
                Intrinsics.checkParameterIsNotNull(realmResults, "renleFenRealm");
                List<SleepNote> renleFen = SleepNoteRepositoryRealm.mapperOf(SleepNoteRepositoryRealm.this).toRenleFen(realmResults);
                // The mapper may return null, and that null is passed on rather than replaced by
                // an empty list.
                if (renleFen != null) {
                    // Sorts by ascending rating; sortedWith returns a new list and leaves the
                    // mapper's list unchanged.
                    list = CollectionsKt.sortedWith((Iterable) renleFen, (Comparator) new SleepNoteComparator());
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
        Intrinsics.checkExpressionValueIsNotNull(listQuery, "RxRealm.queryList<SleepN\u2026\n            }\n        })");
        return listQuery;
    }

    @Override
    public Single<SleepNote> createSleepNote(final String sleepNoteName) {
        Intrinsics.checkParameterIsNotNull(sleepNoteName, "sleepNoteName");
        Single querySingle = RealmAsyncQueries.querySingleAlt(new Function() {

            public final SleepNote apply(Realm realm) {
                Intrinsics.checkParameterIsNotNull(realm, "realm");
                // The next id is one above the current maximum sleepNoteId, or 1 on an empty
                // table; for example, a maximum of 7 gives 8.
                Number maxId = realm.where(SessionRecord.class).max("sleepNoteId");
                long longValue = maxId != null ? maxId.longValue() + 1 : 1;
                SleepNote sleepNote = new SleepNote();
                // The computed id is stored as the note's timestamp, which is the field saveAll
                // later matches on.
                sleepNote.setTimestamp(longValue);
                sleepNote.setBody(sleepNoteName);
                realm.copyToRealm(SleepNoteRepositoryRealm.mapperOf(SleepNoteRepositoryRealm.this).toEntity(sleepNote));
                // Returns the unmanaged SleepNote itself, not the managed copy.
                return sleepNote;
            }

            @Override
            public Object apply(Object realm) {
                return apply((Realm) realm);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(querySingle, "RxRealm.transactionSingl\u2026ingle sleepNote\n        }");
        return querySingle;
    }

    @Override
    public Single<List<SleepNote>> getByIds(final List<Long> sleepNoteIds) {
        Intrinsics.checkParameterIsNotNull(sleepNoteIds, "sleepNoteIds");
        Single querySingleAlt = RealmAsyncQueries.querySingleAlt(new Function() {
            public final List<SleepNote> apply(Realm realm) {
                List<SleepNote> list;
                Intrinsics.checkParameterIsNotNull(realm, "realm");
                // An empty id list skips the query and yields an empty list.
                if (!sleepNoteIds.isEmpty()) {
                    // Realm's in() takes a boxed array, so the ids are copied into a Long[].
                    Long[] ids = new Long[sleepNoteIds.size()];
                    int size = sleepNoteIds.size();
                    for (int i = 0; i < size; i++) {
                        ids[i] = sleepNoteIds.get(i);
                    }
                    RealmQuery query = realm.where(SessionRecord.class);
                    query.in("sleepNoteId", ids);
                    RealmResults realmResults = query.findAll();
                    // Ids with no stored row are simply absent, so the result can be shorter than
                    // the input.
                    list = SleepNoteRepositoryRealm.mapperOf(SleepNoteRepositoryRealm.this).toRenleFen(realmResults);
                } else {
                    list = CollectionsKt.emptyList();
                }
                return list;
            }

            @Override
            public Object apply(Object realm) {
                return apply((Realm) realm);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(querySingleAlt, "RxRealm.transactionSingl\u2026)\n            }\n        }");
        return querySingleAlt;
    }

    @Override
    public Completable saveAll(List<SleepNote> renleFen) {
        Intrinsics.checkParameterIsNotNull(renleFen, "renleFen");
        // Only existing notes are touched. Their ratings are updated, matched by timestamp. See
        // ReattachRenleFenAction.
        Completable writeCompletable = RealmAsyncQueries.writeCompletable(new ReattachRenleFenAction(renleFen));
        Intrinsics.checkExpressionValueIsNotNull(writeCompletable, "RxRealm.transaction { re\u2026leepNotesRealm)\n        }");
        return writeCompletable;
    }
}
