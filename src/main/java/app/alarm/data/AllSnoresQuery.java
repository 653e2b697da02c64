/*
 * Shared, stateless query that, given a Realm, starts an asynchronous search for every SoundRecord
 * sorted by sleepId ascending. SnoreRepository.getSnores passes INSTANCE to listQuery.
 */
package app.alarm.data;

import app.realm.model.SoundRecord;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import kotlin.jvm.internal.Intrinsics;

final class AllSnoresQuery implements Function<Realm, RealmResults<SoundRecord>> {

    public static final AllSnoresQuery INSTANCE;

    static {
        
        INSTANCE = new AllSnoresQuery();
    }

    @Override
    public final RealmResults<SoundRecord> apply(Realm realm) {
        // A null Realm throws here, before any query is built.
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        return realm.where(SoundRecord.class).findAllSortedAsync("sleepId", Sort.ASCENDING);
    }
}
