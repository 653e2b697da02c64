/*
 * Deletes a sleep note together with its timestamps. Given a Realm, it removes every SessionRecord
 * and then every TimestampRecord whose sleepNoteId equals the captured id.
 * SleepNoteRepositoryRealm.deleteById passes it to RealmAsyncQueries.writeCompletable.
 */
package app.alarm.data;

import app.realm.model.SessionRecord;
import app.realm.model.TimestampRecord;

import io.reactivex.functions.Consumer;

import io.realm.Realm;
import io.realm.RealmQuery;

final class DeleteSleepNoteCascadeAction<T> implements Consumer<Realm> {
    private final long sleepNoteId;

    DeleteSleepNoteCascadeAction(long sleepNoteId) {
        this.sleepNoteId = sleepNoteId;
    }

    @Override
    public final void accept(Realm realm) {
        RealmQuery noteQuery = realm.where(SessionRecord.class);
        noteQuery.equalTo("sleepNoteId", Long.valueOf(this.sleepNoteId));
        // Deleting rows requires an open write transaction on this Realm.
        noteQuery.findAll().deleteAllFromRealm();
        RealmQuery timestampQuery = realm.where(TimestampRecord.class);
        timestampQuery.equalTo("sleepNoteId", Long.valueOf(this.sleepNoteId));
        timestampQuery.findAll().deleteAllFromRealm();
    }
}
