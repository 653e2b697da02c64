/*
 * Query function for SnoreRepository.getSnoresBySleep. It finds every SoundRecord with the held
 * sleepId and sorts the results by sleepId ascending, running the query asynchronously.
 */
package app.alarm.data;

import app.realm.model.SoundRecord;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import kotlin.jvm.internal.Intrinsics;

final class SnoresBySleepQuery implements Function<Realm, RealmResults<SoundRecord>> {

    SnoresBySleepQuery(long sleepId) {
        this.sleepId = sleepId;
    }

    final long sleepId;

    @Override
    public final RealmResults<SoundRecord> apply(Realm realm) {
        // A null Realm throws here, before the query is built.
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        RealmQuery query = realm.where(SoundRecord.class);
        query.equalTo("sleepId", Long.valueOf(sleepId));
        return query.findAllSortedAsync("sleepId", Sort.ASCENDING);
    }
}
