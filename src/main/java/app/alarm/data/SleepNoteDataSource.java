/*
 * Declares how links between a night and its notes are listed, checked, added and removed, plus a
 * stream of all stored intervals.
 */
package app.alarm.data;

import java.util.List;

import com.brivirel.gm.data.domain.entity.Interval;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface SleepNoteDataSource {

    Single<List<Long>> getSleepNoteIds(long sleepId);

    Single<Boolean> hasSleepNote(long sleepId, long sleepNoteId);

    Single<Long> insertSleepNote(long sleepId, long noteId);

    /** Removes the link of one note to one night. */
    io.reactivex.Completable deleteSleepNote(long sleepId, long noteId);

    Observable<List<Interval>> getAllRenleFen();

}
