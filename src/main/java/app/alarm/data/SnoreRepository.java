/*
 * Realm-backed SnoreDataSource that stores SnoreRecording values as SoundRecord rows. Each write
 * wraps a Consumer<Realm> in writeCompletable. Each read pairs a query function (AllSnoresQuery,
 * SnoresBySleepQuery or SnoreByIdQuery) with a mapper in listQuery or objectQuery. Every
 * conversion goes through the single AmplitudeListMapper field, which the anonymous callbacks
 * reach through the static getMapper.
 */
package app.alarm.data;

import app.data.mapper.AmplitudeListMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.SoundRecord;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SnoreRepository implements SnoreDataSource {

    private final AmplitudeListMapper mapper;

    @Override
    public Completable saveSnore(final SnoreRecording snore) {
        Intrinsics.checkParameterIsNotNull(snore, "snore");
        Completable completable = RealmAsyncQueries.writeCompletable(new Consumer<Realm>() {

            @Override
            public final void accept(Realm realm) {
                long startTime;

                // next value is one above the current maximum, or 1 when there is none
                Number id = realm.where(SoundRecord.class).max("snoreId");
                // Worked values: with no rows, max returns null and the value stays 1; with a
                // highest snoreId of 7, the value becomes 8.
                startTime = 1;
                if (id != null) {
                    startTime = id.longValue();
                    startTime += 1;
                }

                // Maps the domain recording to a SoundRecord; copyToRealm below stores it in the
                // Realm.
                SoundRecord sound = getMapper(SnoreRepository.this).toEntity(snore);
                // The derived number is set with assignStartTime before copyToRealm, so it is
                // saved with the row.
                sound.assignStartTime(startTime);
                realm.copyToRealm(sound);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "RxRealm.transaction {  r…lm>(snoreRealm)\n        }");
        return completable;
    }

    @Override
    public Completable deleteSnore(long id) {
        // An id that matches no record completes normally, because DeleteSnoreById skips a missing
        // row.
        DeleteSnoreById deleteSnoreById = new DeleteSnoreById(id);
        Completable completable = RealmAsyncQueries.writeCompletable(deleteSnoreById);
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "RxRealm.transaction { re…FromRealm()\n            }");
        return completable;
    }

    @Override
    public Observable<List<SnoreRecording>> getSnores() {
        Observable<List<SnoreRecording>> single = RealmAsyncQueries.listQuery(AllSnoresQuery.INSTANCE, new Function<RealmResults<SoundRecord>, List<SnoreRecording>>() {

            @Override
            public final List<SnoreRecording> apply(RealmResults<SoundRecord> list) {
                Intrinsics.checkParameterIsNotNull(list, "list");

                Iterable<SoundRecord> iterator = list;
                // The ArrayList is presized to the result's size when the input is a Collection,
                // and to 10 otherwise.
                Collection<SnoreRecording> out = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterator, 10));
                for (Iterator<SoundRecord> iterator2 = iterator.iterator(); iterator2.hasNext();) {
                    SoundRecord sound = iterator2.next();
                    // The mapper is fetched through getMapper on each pass, but it is the same
                    // final field every time.
                    AmplitudeListMapper snoreMapper = getMapper(SnoreRepository.this);
                    Intrinsics.checkExpressionValueIsNotNull((Object) sound, "it");
                    out.add(snoreMapper.toDomain(sound));
                }

                return (List<SnoreRecording>) out;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "RxRealm.queryList<Snore,…pper.map(it) }\n        })");
        return single;
    }

    @Override
    public Completable deleteSnoresBySleep(long sleepId) {
        // Removes every recording of the given sleep in one write. A sleep with no recordings is a
        // no-op.
        DeleteSnoresBySleep deleteSnoresBySleep = new DeleteSnoresBySleep(sleepId);
        Completable completable = RealmAsyncQueries.writeCompletable(deleteSnoresBySleep);
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "RxRealm.transaction { re…eAllFromRealm()\n        }");
        return completable;
    }

    @Override
    public Observable<List<SnoreRecording>> getSnoresBySleep(long sleepId) {
        // Same row-by-row mapping as getSnores, but the query keeps only rows with the given
        // sleepId.
        Observable<List<SnoreRecording>> single = RealmAsyncQueries.listQuery(new SnoresBySleepQuery(sleepId), new Function<RealmResults<SoundRecord>, List<SnoreRecording>>() {

            @Override
            public final List<SnoreRecording> apply(RealmResults<SoundRecord> list) {
                Intrinsics.checkParameterIsNotNull(list, "list");

                Iterable<SoundRecord> iterator = list;
                Collection<SnoreRecording> out = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterator, 10));

                for (Iterator<SoundRecord> iterator2 = iterator.iterator(); iterator2.hasNext();) {
                    SoundRecord sound = iterator2.next();
                    AmplitudeListMapper snoreMapper = getMapper(SnoreRepository.this);
                    Intrinsics.checkExpressionValueIsNotNull((Object) sound, "it");
                    out.add(snoreMapper.toDomain(sound));
                }
                return (List<SnoreRecording>) out;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "RxRealm.queryList<Snore,…pper.map(it) }\n        })");
        return single;
    }

    @Override
    public Completable deleteSnoresByStartTime(long startTime) {
        // The cutoff is strict, so rows whose startTime equals the argument are kept.
        DeleteSnoresByStartTime deleteSnoresByStartTime = new DeleteSnoresByStartTime(startTime);
        Completable completable = RealmAsyncQueries.writeCompletable(deleteSnoresByStartTime);
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "RxRealm.transaction { re…eAllFromRealm()\n        }");
        return completable;
    }

    @Override
    public Observable<SnoreRecording> getSnore(long id) {
        SnoreByIdQuery query = new SnoreByIdQuery(id);
        Function<SoundRecord, SnoreRecording> fun = new Function<SoundRecord, SnoreRecording>() {

            @Override
            public final SnoreRecording apply(SoundRecord realm) {
                Intrinsics.checkParameterIsNotNull(realm, "snoreRealm");
                return getMapper(SnoreRepository.this).toDomain(realm);
            }
        };

        // objectQuery pairs the single-row query with the mapper above, which turns the found
        // SoundRecord into a SnoreRecording.
        Observable<SnoreRecording> single = RealmAsyncQueries.objectQuery(query, fun);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "RxRealm.queryObject<Snor…ap(snoreRealm)\n        })");
        return single;
    }

    public SnoreRepository(AmplitudeListMapper amplitudeListMapper) {
        // A null mapper throws at construction, so the callbacks that use it later need no null
        // checks.
        Intrinsics.checkParameterIsNotNull(amplitudeListMapper, "mapper");
        this.mapper = amplitudeListMapper;
    }

    /**
     * Static accessor that lets the anonymous inner classes read the private mapper field.
     */
    public static final AmplitudeListMapper getMapper(SnoreRepository snoreRepository) {
        return snoreRepository.mapper;
    }
}
