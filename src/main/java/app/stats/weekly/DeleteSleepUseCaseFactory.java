/*
 * Injection factory that builds DeleteSleepUseCase from providers of the sleep repository, the
 * cycle data source, the snore-deleting use case and the note link source.
 */
package app.stats.weekly;

import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteSleepUseCaseFactory implements Factory<DeleteSleepUseCase> {
    private final Provider<SleepRepository> sleepDao;
    private final Provider<AlarmTimeDataSource> sleepCycleDao;
    private final Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase;
    private final Provider<SleepNoteDataSource> sleepNoteLinks;

    public DeleteSleepUseCaseFactory(Provider<SleepRepository> sleepDao, Provider<AlarmTimeDataSource> sleepCycleDao, Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase,
                                     Provider<SleepNoteDataSource> sleepNoteLinks) {
        this.sleepNoteLinks = sleepNoteLinks;
        this.sleepDao = sleepDao;
        this.sleepCycleDao = sleepCycleDao;
        this.deleteAllSleepSnoresUseCase = deleteAllSleepSnoresUseCase;
    }

    public static DeleteSleepUseCaseFactory create(Provider<SleepRepository> sleepDao, Provider<AlarmTimeDataSource> sleepCycleDao, Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase,
                                                   Provider<SleepNoteDataSource> sleepNoteLinks) {
        return new DeleteSleepUseCaseFactory(sleepDao, sleepCycleDao, deleteAllSleepSnoresUseCase, sleepNoteLinks);
    }

    @Override
    public DeleteSleepUseCase get() {
        // The arguments follow the DeleteSleepUseCase constructor order: repository, cycle source,
        // snore use case, note links. All four types differ, so a swap fails to compile. Each call
        // builds a new use case, including a new DeleteAllSleepSnoresUseCase from its provider.
        return new DeleteSleepUseCase(sleepDao.get(), sleepCycleDao.get(), deleteAllSleepSnoresUseCase.get(), sleepNoteLinks.get());
    }
}
