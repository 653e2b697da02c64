/*
 * Write callback for SnoreRepository.deleteSnoresByStartTime that deletes every SoundRecord whose
 * startTime is below the held cutoff.
 */
package app.alarm.data;

import app.realm.model.SoundRecord;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmQuery;

final class DeleteSnoresByStartTime<T> implements Consumer<Realm> {

    DeleteSnoresByStartTime(long startTime) {
        this.startTime = startTime;
    }

    final long startTime;

    @Override
    public final void accept(Realm realm) {
        RealmQuery query = realm.where(SoundRecord.class);
        // lessThan is strict: with a cutoff of 100, a record at 99 is removed and one at 100 is
        // kept.
        query.lessThan("startTime", startTime);
        query.findAll().deleteAllFromRealm();
    }
}
