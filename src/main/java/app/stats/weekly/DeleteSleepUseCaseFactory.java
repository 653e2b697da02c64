package app.stats.weekly;

import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.SleepRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a fresh DeleteSleepUseCase per get(); its nested snore use case is whatever that
 * provider yields.
 */
public final class DeleteSleepUseCaseFactory implements Factory<DeleteSleepUseCase> {
    private final Provider<SleepRepository> sleepDao;
    private final Provider<AlarmTimeDataSource> sleepCycleDao;
    private final Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase;

    public DeleteSleepUseCaseFactory(Provider<SleepRepository> sleepDao, Provider<AlarmTimeDataSource> sleepCycleDao, Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase) {
        this.sleepDao = sleepDao;
        this.sleepCycleDao = sleepCycleDao;
        this.deleteAllSleepSnoresUseCase = deleteAllSleepSnoresUseCase;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static DeleteSleepUseCaseFactory create(Provider<SleepRepository> sleepDao, Provider<AlarmTimeDataSource> sleepCycleDao, Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase) {
        return new DeleteSleepUseCaseFactory(sleepDao, sleepCycleDao, deleteAllSleepSnoresUseCase);
    }

    @Override
    public DeleteSleepUseCase get() {
        // Providers are read here, not in the constructor, so each get() takes their values at
        // that moment.
        return new DeleteSleepUseCase(sleepDao.get(), sleepCycleDao.get(), deleteAllSleepSnoresUseCase.get());
    }
}
