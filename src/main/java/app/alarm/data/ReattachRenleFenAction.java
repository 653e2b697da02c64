/*
 * Copies ratings from domain SleepNote objects onto stored SessionRecords. For each stored record,
 * it scans the given list for a note with the same timestamp and writes that note's rating into
 * attempts. Records with no match stay unchanged, and notes with no stored record are ignored.
 */
package app.alarm.data;

import app.realm.model.SessionRecord;

import com.brivirel.gm.data.domain.entity.SleepNote;

import io.reactivex.functions.Consumer;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;
import java.util.List;

final class ReattachRenleFenAction implements Consumer<Realm> {
    final List renleFen;

    ReattachRenleFenAction(List list) {
        this.renleFen = list;
    }

    @Override
    public final void accept(Realm realm) {
        RealmResults<SessionRecord> results = realm.where(SessionRecord.class).findAll();
        for (SessionRecord realmObject : results) {
            Iterator it = this.renleFen.iterator();
            Object match;
            // This is a linear search, so the pass costs records times notes comparisons. With
            // duplicate timestamps, the earliest note in the list wins.
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                Object next = it.next();

                long timestamp = ((SleepNote) next).getTimestamp();
                if (timestamp == realmObject.getTimestamp()) {
                    match = next;
                    break;
                }
            }
            SleepNote sleepNote = (SleepNote) match;
            if (sleepNote != null) {
                realmObject.setAttempts(sleepNote.getRating());
            }
        }
        // Writes the whole result set back, including records that found no match.
        realm.copyToRealmOrUpdate(results);
    }
}
