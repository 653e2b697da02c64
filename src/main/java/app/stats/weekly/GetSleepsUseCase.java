/*
 * Loads the sleeps with the given ids and attaches to each the notes linked to it. Relation rows
 * arrive as Interval values whose start holds a sleep id and whose end holds a note timestamp.
 * Each relation list is paired with each list of all notes, and each pair triggers a sleeps query
 * whose results are filled in before they are emitted.
 */
package app.stats.weekly;

import app.usecase.ObservableUseCase;
import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import com.brivirel.gm.data.domain.entity.Interval;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.Pair;

import java.util.List;
import java.util.stream.Collectors;

public final class GetSleepsUseCase extends ObservableUseCase<List<SleepRecord>, long[]> {
    private final SleepRepository sleepDao;

    private final SleepNoteDataSource sleepAndRenleFenRelationDao;

    private final SleepNoteRepository sleepNoteDao;


    public GetSleepsUseCase(SleepRepository sleepDao, SleepNoteDataSource sleepAndRenleFenRelationDao, SleepNoteRepository sleepNoteDao) {
        this.sleepDao = sleepDao;
        this.sleepAndRenleFenRelationDao = sleepAndRenleFenRelationDao;
        this.sleepNoteDao = sleepNoteDao;
    }

    @Override
    protected Observable<List<SleepRecord>> buildObservable(final long[] sleepIds) {
        // The relation list is captured as ids and carried with the notes in a Pair: first the
        // notes, second the relations.
        return sleepAndRenleFenRelationDao.getAllRenleFen().flatMap(new Function<List<Interval>, Observable<Pair<List<SleepNote>, List<Interval>>>>() {
            @Override
            public Observable<Pair<List<SleepNote>, List<Interval>>> apply(final List<Interval> ids) throws Exception {
                return sleepNoteDao.getAll().map(new Function<List<SleepNote>, Pair<List<SleepNote>, List<Interval>>>() {
                    @Override
                    public Pair<List<SleepNote>, List<Interval>> apply(List<SleepNote> renleFen) throws Exception {
                        return new Pair<>(renleFen, ids);
                    }
                });
            }
        }).flatMap(new Function<Pair<List<SleepNote>, List<Interval>>, Observable<List<SleepRecord>>>() {
            @Override
            public Observable<List<SleepRecord>> apply(final Pair<List<SleepNote>, List<Interval>> pair) throws Exception {
                return sleepDao.getSleepsByIds(sleepIds).map(new Function<List<SleepRecord>, List<SleepRecord>>() {
                    @Override
                    public List<SleepRecord> apply(List<SleepRecord> sleeps) throws Exception {
                        // Attach to each sleep the notes linked to it through the relation rows
                        for (SleepRecord sleep : sleeps) {
                            // A relation is matched to a sleep when its start equals the sleep's
                            // record id. Example: with relations (start 7, end 1000) and (start 8,
                            // end 2000), only the first is kept for sleep 7.
                            List<Interval> interval = pair.getSecond().stream().filter(intervals -> intervals.getStart() == sleep.getRecordId()).collect(Collectors.toList());
                            for (Interval interval1 : interval) {
                                // The note is found by a timestamp equal to the relation end. For
                                // end 1000, the first note with timestamp 1000 is used; when none
                                // matches, that relation is skipped.
                                SleepNote sleepNote = pair.getFirst().stream().filter(sn -> sn.getTimestamp() == interval1.getEnd()).findFirst().orElse(null);
                                // Notes are appended to the sleep's existing list rather than
                                // replacing it.
                                if (sleepNote != null) sleep.getRenleFen().add(sleepNote);
                            }
                        }
                        return sleeps;
                    }
                });
            }
        });
    }
}
