/*
 * Reads the ids of all notes linked to one night as a plain list, run synchronously inside
 * whatever call receives the Realm.
 */
package app.alarm.data;

import java.util.ArrayList;
import java.util.List;

import app.realm.model.TimestampRecord;
import io.realm.Realm;
import io.realm.RealmQuery;

final class SleepNoteIdsQuery implements io.reactivex.functions.Function {
    final long sleepId;

    SleepNoteIdsQuery(long sleepId) {
        this.sleepId = sleepId;
    }

    public final List apply(Realm realm) {
        final RealmQuery query = realm.where(TimestampRecord.class);
        query.equalTo("sleepId", Long.valueOf(sleepId));
        // findAll loads synchronously, so the list below is complete when returned.
        Iterable realmResults = query.findAll();
        // capacity is the size of the results, or 10 if it is not known
        ArrayList ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(realmResults, 10));

        for (TimestampRecord record : (Iterable<TimestampRecord>) realmResults) {
            // One entry per row, so a note linked twice appears twice.
            ids.add(record.getSleepNoteId());
        }

        return ids;
    }

    @Override
    public Object apply(Object realm) {
        return apply((Realm) realm);
    }
}
