/*
 * Checks whether a night already has a given note linked.
 */
package app.alarm.data;

import app.realm.model.TimestampRecord;
import io.realm.Realm;
import io.realm.RealmQuery;

final class SleepNoteExistsQuery implements io.reactivex.functions.Function {

    final long sleepId;
    final long sleepNoteId;

    SleepNoteExistsQuery(long sleepId, long sleepNoteId) {
        this.sleepId = sleepId;
        this.sleepNoteId = sleepNoteId;
    }

    public final boolean exists(Realm realm) {
        final RealmQuery query = realm.where(TimestampRecord.class);
        query.equalTo("sleepId", Long.valueOf(sleepId));
        query.equalTo("sleepNoteId", Long.valueOf(sleepNoteId));
        // Counts rows instead of loading them. Any count above 0, including duplicates, gives
        // true.
        return query.count() > 0;
    }

    @Override
    public Object apply(Object realm) {
        // The boolean is boxed to Boolean to satisfy the raw Function.
        return exists((Realm) realm);
    }
}
