/*
 * Write callback for PointStore.deleteById that deletes every RatingRecord whose alarmId equals
 * the held id. When no record matches, nothing is deleted and no error is raised.
 */
package app.alarm.data;

import app.realm.model.RatingRecord;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmQuery;

final class DeletePointsByAlarm<T> implements Consumer<Realm> {

    DeletePointsByAlarm(long alarmId) {
        this.alarmId = alarmId;
    }

    final long alarmId;

    @Override
    public final void accept(Realm realm) {
        RealmQuery query = realm.where(RatingRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        query.findAll().deleteAllFromRealm();
    }
}
