package app.alarm.data;

import app.realm.model.SessionRecord;
import app.realm.model.TimestampRecord;

import g.c.a0.g_2;

import io.realm.Realm;
import io.realm.RealmQuery;

final class DeleteSleepNoteCascadeAction<T> implements g_2<Realm> {
    private final long sleepNoteId;

    DeleteSleepNoteCascadeAction(long sleepNoteId) {
        this.sleepNoteId = sleepNoteId;
    }

    @Override
    public final void accept(Realm realm) {
        // Note rows are deleted first, then timestamp rows with the same sleepNoteId. Both run
        // within the same accept call.
        RealmQuery noteQuery = realm.c(SessionRecord.class);
        noteQuery.a("sleepNoteId", Long.valueOf(this.sleepNoteId));
        noteQuery.b().a();
        RealmQuery timestampQuery = realm.c(TimestampRecord.class);
        timestampQuery.a("sleepNoteId", Long.valueOf(this.sleepNoteId));
        timestampQuery.b().a();
    }
}
