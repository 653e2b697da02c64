/*
 * Removes every stored measurement row of one alarm, as a consumer that receives an open Realm.
 */
package app.alarm.data;

import app.realm.model.MeasurementRecord;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class AlarmTimesDeleteTransaction implements io.reactivex.functions.Consumer<Realm> {

    private final long alarmId;

    public AlarmTimesDeleteTransaction(long alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public final void accept(Realm realm) {
        final RealmQuery<MeasurementRecord> query = realm.where(MeasurementRecord.class);
        query.equalTo("alarmId", Long.valueOf(alarmId));
        final RealmResults<MeasurementRecord> results = query.findAll();
        // Deletes all matches at once, and no match is fine. Realm accepts this only inside a
        // write transaction.
        results.deleteAllFromRealm();
    }
}
