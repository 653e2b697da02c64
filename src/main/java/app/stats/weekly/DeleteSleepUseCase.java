package app.stats.weekly;

import app.usecase.ObservableUseCase;
import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepRepository;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Deletes a sleep with what hangs off it: snore files and rows, stored cycles, its note links,
 * then the sleep row.
 */
public final class DeleteSleepUseCase extends ObservableUseCase {
    private final SleepRepository sleepDao;
    private final AlarmTimeDataSource sleepCycleDao;
    private final DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase;
    private final SleepNoteDataSource sleepNoteLinks;

    public DeleteSleepUseCase(SleepRepository sleepDao, AlarmTimeDataSource sleepCycleDao, DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase,
                              SleepNoteDataSource sleepNoteLinks) {
        this.sleepNoteLinks = sleepNoteLinks;
        this.sleepDao = sleepDao;
        this.sleepCycleDao = sleepCycleDao;
        this.deleteAllSleepSnoresUseCase = deleteAllSleepSnoresUseCase;
    }

    @Override
    public Observable buildObservable(Object params) {
        // params must be a Number holding the sleep id.
        return deleteSleep(((Number) params).longValue());
    }

    protected Observable<Boolean> deleteSleep(long sleepId) {
        // Snores go first, then the sleep cycles and the sleep itself
        return deleteAllSleepSnoresUseCase.executeWithParams(sleepId).flatMapSingle(new Function<Boolean, Single>() {
            @Override
            public Single apply(Boolean aBoolean) throws Exception {
                // The boolean from the snore step is not looked at.
                return sleepCycleDao.deleteAlarmTimes(sleepId).andThen(deleteNoteLinks(sleepId)).andThen(sleepDao.deleteById(sleepId)).toSingleDefault(true);
            }
        });
    }

    /** The night's links to its notes; the notes stay in the catalogue. */
    private Completable deleteNoteLinks(final long sleepId) {
        return sleepNoteLinks.getSleepNoteIds(sleepId).flatMapCompletable(ids -> {
            Completable links = Completable.complete();
            for (Long noteId : ids) {
                links = links.andThen(sleepNoteLinks.deleteSleepNote(sleepId, noteId));
            }
            return links;
        });
    }
}
