/*
 * Adds a link between a night and a note under a fresh id and returns that id.
 */
package app.alarm.data;

import app.realm.model.TimestampRecord;
import io.realm.Realm;

final class SleepNoteInserter implements io.reactivex.functions.Function {

    final long sleepId;
    final long sleepNoteId;

    SleepNoteInserter(long sleepId, long sleepNoteId) {
        this.sleepId = sleepId;
        this.sleepNoteId = sleepNoteId;
    }

    public final long insert(Realm realm) {
        // The new id is the highest stored id plus one, so a max of 12 gives 13 and an empty table
        // gives 1.
        Number num = realm.where(TimestampRecord.class).max("id");

        long id;
        if (num != null) {
            id = num.longValue() + 1L;
        } else {
            id = 1L;
        }

        TimestampRecord entity = new TimestampRecord();
        entity.setId(id);
        entity.setSleepId(this.sleepId);
        entity.setSleepNoteId(this.sleepNoteId);
        // copyToRealm needs a write transaction.
        realm.copyToRealm(entity);
        return id;
    }

    @Override
    public Object apply(Object realm) {
        return insert((Realm) realm);
    }
}
