/*
 * Write callback for SnoreRepository.deleteSnore that removes the first SoundRecord whose snoreId
 * matches the held id.
 */
package app.alarm.data;

import app.realm.model.SoundRecord;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmQuery;

final class DeleteSnoreById<T> implements Consumer<Realm> {

    DeleteSnoreById(long id) {
        this.id = id;
    }

    final long id;

    @Override
    public final void accept(Realm realm) {
        RealmQuery query = realm.where(SoundRecord.class);
        query.equalTo("snoreId", Long.valueOf(id));
        SoundRecord record = (SoundRecord) query.findFirst();
        // An unknown id finds null, so the write changes nothing instead of failing.
        if (record != null) {
            record.deleteFromRealm();
        }
    }
}
