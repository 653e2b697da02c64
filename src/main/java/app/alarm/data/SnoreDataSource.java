/*
 * Contract for snore recordings. Writes return Completable, and reads return an Observable of one
 * recording or a list; recordings can be removed one at a time, by sleep, or below a start-time
 * cutoff.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SnoreRecording;
import io.reactivex.Observable;
import io.reactivex.Completable;
import java.util.List;

public interface SnoreDataSource {

    Completable saveSnore(SnoreRecording snoreRecording);

    Completable deleteSnore(long snoreId);

    Observable<List<SnoreRecording>> getSnores();

    Completable deleteSnoresBySleep(long id);

    Observable<List<SnoreRecording>> getSnoresBySleep(long id);

    Completable deleteSnoresByStartTime(long startTime);

    Observable<SnoreRecording> getSnore(long id);
}
