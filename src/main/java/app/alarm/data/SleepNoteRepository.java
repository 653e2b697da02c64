/*
 * Declares the reactive contract for sleep notes: all notes, creating one from a name, fetching by
 * ids, saving a list, and deleting by id.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepNote;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface SleepNoteRepository {

    Observable<List<SleepNote>> getAll();

    Single<SleepNote> createSleepNote(String string);

    Single<List<SleepNote>> getByIds(List<Long> list);

    Completable saveAll(List<SleepNote> list);

    Completable deleteById(long id);
}
