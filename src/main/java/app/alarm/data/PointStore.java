/*
 * Realm-backed AlarmRepository that stores SleepStats as RatingRecord rows. Each write builds a
 * Consumer<Realm> and hands it to writeCompletable, which returns a Completable; the Consumer is
 * DeleteAllPoints, DeletePointsByAlarm or an inline saver. The read pairs PointsByAlarmQuery with
 * an inline mapper in listQuery. Both inline callbacks reach the mapper through the static
 * getMapper.
 */
package app.alarm.data;

import app.data.mapper.SleepAlarmMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.RatingRecord;
import com.brivirel.gm.data.domain.entity.SleepStats;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmResults;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PointStore implements AlarmRepository {

    private final SleepAlarmMapper mapper;

    public PointStore(SleepAlarmMapper mapper) {
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        this.mapper = mapper;
    }

    @Override
    public Completable deleteAll() {
        final DeleteAllPoints deleteAllPoints = DeleteAllPoints.INSTANCE;
        Completable completable = RealmAsyncQueries.writeCompletable(deleteAllPoints);
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "RxRealm.transaction { re…PointRealm::class.java) }");
        return completable;
    }

    @Override
    public Completable deleteById(long alarmId) {
        // Deleting an alarmId that has no points still completes normally, because an empty match
        // deletes nothing.
        DeletePointsByAlarm deletePointsByAlarm = new DeletePointsByAlarm(alarmId);
        Completable completable = RealmAsyncQueries.writeCompletable(deletePointsByAlarm);
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "RxRealm.transaction { re…eAllFromRealm()\n        }");
        return completable;
    }

    @Override
    public Completable saveStats(final SleepStats point) {
        Intrinsics.checkParameterIsNotNull(point, "point");
        Completable completable = RealmAsyncQueries.writeCompletable(new Consumer<Realm>() {

            @Override
            public final void accept(Realm realm) {
                // toEntity may return null. This check turns null into a NullPointerException
                // thrown inside the write, so null never reaches copyToRealm.
                RatingRecord rating = getMapper(PointStore.this).toEntity(point);
                if (rating == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                realm.copyToRealm(rating);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "RxRealm.transaction { re…lm(mapper.map(point)!!) }");
        return completable;
    }

    @Override
    public Observable<List<SleepStats>> getAlarmsById(long alarmId) {
        Observable<List<SleepStats>> single = RealmAsyncQueries.listQuery(new PointsByAlarmQuery(alarmId), new Function<RealmResults<RatingRecord>, List<SleepStats>>() {

            @Override
            public final List<SleepStats> apply(RealmResults<RatingRecord> list) {
                Intrinsics.checkParameterIsNotNull(list, "list");
                return getMapper(PointStore.this).toDomainList(list);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "RxRealm.queryList({ real…stFromDb(list)\n        })");
        return single;
    }

    /**
     * Static accessor that lets the anonymous inner classes read the private mapper. A null
     * pointStore throws NullPointerException.
     */
    public static final SleepAlarmMapper getMapper(PointStore pointStore) {
        return pointStore.mapper;
    }
}
