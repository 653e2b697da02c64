/*
 * Loads one sleep together with the notes linked to it. The linked note ids and the notes for them
 * are read once. Every value the sleep query emits gets that same note list set on it before it is
 * passed on.
 */
package app.stats.weekly;

import app.usecase.ObservableUseCase;
import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import e.f.a.util.Holder;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public final class GetSleepsWithNotesUseCase extends ObservableUseCase {
    private final SleepRepository sleepDao;

    private final SleepNoteDataSource sleepAndRenleFenRelationDao;

    private final SleepNoteRepository sleepNoteDao;


    public GetSleepsWithNotesUseCase(SleepRepository sleepDao, SleepNoteDataSource sleepAndRenleFenRelationDao, SleepNoteRepository sleepNoteDao) {
        this.sleepDao = sleepDao;
        this.sleepAndRenleFenRelationDao = sleepAndRenleFenRelationDao;
        this.sleepNoteDao = sleepNoteDao;
    }

    @Override
    public Observable buildObservable(Object params) {
        // The param must be a Number holding the sleep id; other types fail the cast.
        return loadSleeps(((Number) params).longValue());
    }

    public Observable<Holder<SleepRecord>> loadSleeps(long sleepId) {
        // The id lookup and getByIds each give a single result, so the note list is fixed before
        // the sleep stream is subscribed.
        return sleepAndRenleFenRelationDao.getSleepNoteIds(sleepId).flatMap(new Function<List, Single<List<SleepNote>>>() {
            @Override
            public Single<List<SleepNote>> apply(List ids) throws Exception {
                return sleepNoteDao.getByIds(ids);
            }
        }).flatMapObservable(new Function<List<SleepNote>, Observable<Holder<SleepRecord>>>() {
            @Override
            public Observable<Holder<SleepRecord>> apply(final List<SleepNote> renleFen) throws Exception {
                return sleepDao.getSleepById(sleepId).map(new Function<Holder<SleepRecord>, Holder<SleepRecord>>() {
                    @Override
                    public Holder<SleepRecord> apply(Holder<SleepRecord> it) throws Exception {
                        // setRenleFen replaces the sleep's note list; if getValue returns null,
                        // this call throws NullPointerException.
                        it.getValue().setRenleFen(renleFen);
                        return it;
                    }
                });
            }
        });
    }
}
