/*
 * Query function for SnoreRepository.getSnore. It looks up the first SoundRecord whose snoreId
 * equals the held id, using the asynchronous findFirstAsync.
 */
package app.alarm.data;

import app.realm.model.SoundRecord;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.jvm.internal.Intrinsics;

final class SnoreByIdQuery implements Function<Realm, SoundRecord> {

    SnoreByIdQuery(long id) {
        this.id = id;
    }

    final long id;

    @Override
    public final SoundRecord apply(Realm realm) {
        // A null Realm throws here, before the query runs.
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        RealmQuery query = realm.where(SoundRecord.class);
        query.equalTo("snoreId", Long.valueOf(id));
        return (SoundRecord) query.findFirstAsync();
    }
}
