/*
 * Per-alarm query function for PointStore.getAlarmsById. It finds the RatingRecord rows with a
 * matching alarmId and sorts them by startTime ascending, running the query asynchronously.
 */
package app.alarm.data;

import app.realm.model.RatingRecord;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import kotlin.jvm.internal.Intrinsics;

final class PointsByAlarmQuery implements Function<Realm, RealmResults<RatingRecord>> {

    PointsByAlarmQuery(long alarmId) {
        this.alarmId = alarmId;
    }

    final long alarmId;

    @Override
    public final RealmResults<RatingRecord> apply(Realm realm) {
        // A null Realm throws here, before any query is built.
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        RealmQuery query = realm.where(RatingRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        return query.findAllSortedAsync("startTime", Sort.ASCENDING);
    }
}
