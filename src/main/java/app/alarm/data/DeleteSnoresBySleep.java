/*
 * Write callback for SnoreRepository.deleteSnoresBySleep that deletes all SoundRecord rows whose
 * sleepId equals the held id. When no row matches, the Realm is left unchanged.
 */
package app.alarm.data;

import app.realm.model.SoundRecord;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmQuery;

final class DeleteSnoresBySleep<T> implements Consumer<Realm> {

    DeleteSnoresBySleep(long sleepId) {
        this.sleepId = sleepId;
    }

    final long sleepId;

    @Override
    public final void accept(Realm realm) {
        RealmQuery query = realm.where(SoundRecord.class);
        query.equalTo("sleepId", Long.valueOf(sleepId));
        query.findAll().deleteAllFromRealm();
    }
}
