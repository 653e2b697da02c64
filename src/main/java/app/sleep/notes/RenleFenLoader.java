/*
 * Builds a reactive query that returns sleep notes scored by the sleeps they are linked to. It
 * reads relation intervals and pairs each emission with the full note list, then with the full
 * sleep list. Along the way it adds to each sleep's getRenleFen list every note whose timestamp
 * equals the end of an interval whose start equals the sleep's record id. A final map gives each
 * linked note the truncated mean of TrendCalculator scores over the sleeps carrying it, drops
 * unlinked notes and sorts the rest by rating. The SleepRecord and SleepNote objects emitted by
 * the repositories are changed in place.
 */
package app.sleep.notes;

import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.Interval;
import com.brivirel.gm.data.domain.entity.SleepRecord;

import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import app.sleep.alarm.AlarmTimings;
import app.usecase.ObservableUseCase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class RenleFenLoader extends ObservableUseCase<List<? extends SleepNote>, Void> {

    private final SleepRepository sleepDao;
    private final SleepNoteDataSource sleepAndRenleFenRelationDao;
    private final SleepNoteRepository sleepNoteDao;
    private final AlarmTimings sleepConfig;

    public RenleFenLoader(SleepRepository sleepDao, SleepNoteDataSource sleepAndRenleFenRelationDao, SleepNoteRepository sleepNoteDao,
            AlarmTimings sleepConfig) {
        super();
        this.sleepDao = sleepDao;
        this.sleepAndRenleFenRelationDao = sleepAndRenleFenRelationDao;
        this.sleepNoteDao = sleepNoteDao;
        this.sleepConfig = sleepConfig;
    }

    @Override
    protected Observable<List<? extends SleepNote>> buildObservable(Void request) {
        // getAllRenleFen is called while the chain is built, but the note and sleep queries are
        // made inside the flatMap functions, once per upstream emission. Because flatMap keeps
        // earlier inner streams alive, a new relation list adds another note subscription rather
        // than replacing the old one.
        Observable result = sleepAndRenleFenRelationDao.getAllRenleFen().flatMap(new Function<List<Interval>, Observable<Pair<List<SleepNote>, List<Interval>>>>() {

                @Override
                public final Observable<Pair<List<SleepNote>, List<Interval>>> apply(final List<Interval> ids) {
                    return sleepNoteDao.getAll().map(new Function<List<SleepNote>, Pair<List<SleepNote>, List<Interval>>>() {

                        @Override
                        public final Pair<List<SleepNote>, List<Interval>> apply(List<SleepNote> notes) {
                            return new Pair<>(notes, ids);
                        }
                    });
                }
            })
            .flatMap(new Function<Pair<List<SleepNote>, List<Interval>>, Observable<Pair<List<SleepRecord>, List<SleepNote>>>>() {

                @Override
                public final Observable<Pair<List<SleepRecord>, List<SleepNote>>> apply(final Pair<List<SleepNote>, List<Interval>> pair) {
                    return sleepDao.getAllSleeps().map(new Function<List<SleepRecord>, Pair<List<SleepRecord>, List<SleepNote>>>() {

                        // Attaches to every sleep the notes linked to it through the relation table
                        @Override
                        public final Pair<List<SleepRecord>, List<SleepNote>> apply(List<SleepRecord> sleeps) {
                            for (SleepRecord sleepRecord : sleeps) {
                                // An interval links a sleep to a note: start holds the sleep's
                                // record id and end holds the note's timestamp. For example, start
                                // 7 and end 1000 attach the note stamped 1000 to sleep 7.
                                ArrayList<Interval> relations = new ArrayList<>();
                                for (Interval relation : pair.getSecond()) {
                                    if (relation.getStart() == sleepRecord.getRecordId()) {
                                        relations.add(relation);
                                    }
                                }
                                for (Interval relation : relations) {
                                    // Linear search for the first note with the interval's end
                                    // timestamp. obj stays null when none matches, so an interval
                                    // pointing at a missing note is skipped; if two notes share a
                                    // timestamp, only the first is attached.
                                    Iterator<SleepNote> it = pair.getFirst().iterator();
                                    Object obj;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            obj = null;
                                            break;
                                        }
                                        obj = it.next();
                                        if (((SleepNote) obj).getTimestamp() == relation.getEnd()) {
                                            break;
                                        }
                                    }
                                    SleepNote sleepNote = (SleepNote) obj;
                                    if (sleepNote != null) {
                                        sleepRecord.getRenleFen().add(sleepNote);
                                    }
                                }
                            }
                            // The whole note list goes on, not only the linked notes, so the next
                            // stage decides which notes survive.
                            return new Pair<>(sleeps, pair.getFirst());
                        }
                    });
                }
            })
            .map(new Function<Pair<List<SleepRecord>, List<SleepNote>>, List<SleepNote>>() {

                // Gives each note the average score of the sleeps it is attached to; notes without sleeps are left out
                @Override
                public final List<SleepNote> apply(Pair<List<SleepRecord>, List<SleepNote>> pair) {
                    ArrayList arrayList = new ArrayList();
                    for (SleepNote sleepNote : pair.getSecond()) {
                        // Notes are matched to sleeps by timestamp rather than by identity. The
                        // inner search stops at the first hit, so each sleep adds to the sum at
                        // most once per note, even if the note was attached to it twice.
                        Iterator<SleepRecord> it = pair.getFirst().iterator();
                        int scoreSum = 0;
                        int sleepCount = 0;
                        while (it.hasNext()) {
                            SleepRecord next = it.next();
                            Iterator<SleepNote> it2 = next.getRenleFen().iterator();
                            Object obj;
                            while (true) {
                                if (!it2.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it2.next();
                                if (((SleepNote) obj).getTimestamp() == sleepNote.getTimestamp()) {
                                    break;
                                }
                            }
                            SleepNote sleepNote2 = (SleepNote) obj;
                            if (sleepNote2 != null) {
                                scoreSum += TrendCalculator.companion.calculateScore(next.getSnoreCount(), next.getSleepScore());
                                sleepCount++;
                            }
                        }
                        // Guarding on sleepCount avoids dividing by zero and leaves out notes that
                        // no sleep carries. Integer division truncates: scores 80, 85 and 86 sum
                        // to 251 and give 83.
                        if (sleepCount > 0) {
                            sleepNote.setScore(Integer.valueOf(scoreSum / sleepCount));
                            // With the flag on, the computed average is overwritten by a random
                            // value from 40 to 99, since the upper bound of nextInt is exclusive.
                            // A note still needs at least one sleep to be kept.
                            if (sleepConfig.isRandomScoreEnabled()) {
                                sleepNote.setScore(Integer.valueOf(kotlin.random.Random.Default.nextInt(40, 100)));
                            }
                            arrayList.add(sleepNote);
                        }
                    }
                    // Ordering is ascending by getRating, not by the score just set. sortedWith
                    // returns a new list and keeps notes with equal ratings in their input order.
                    return CollectionsKt.sortedWith((Iterable) arrayList, (Comparator) new Comparator<SleepNote>() {

                        @Override
                        public final int compare(SleepNote first, SleepNote second) {
                            return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(first.getRating()), Integer.valueOf(second.getRating()));
                        }
                    });
                }
            });
        return result;
    }
}
