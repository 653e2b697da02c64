/*
 * Builds DeleteAllSleepSnoresUseCase instances for dependency injection from providers of the
 * snore data source and the application.
 */
package app.stats.weekly;

import android.app.Application;

import app.alarm.data.SnoreDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteAllSleepSnoresUseCaseFactory implements Factory<DeleteAllSleepSnoresUseCase> {
    private final Provider<SnoreDataSource> snoreDao;
    private final Provider<Application> context;

    public DeleteAllSleepSnoresUseCaseFactory(Provider<SnoreDataSource> snoreDao, Provider<Application> context) {
        this.snoreDao = snoreDao;
        this.context = context;
    }

    public static DeleteAllSleepSnoresUseCaseFactory create(Provider<SnoreDataSource> snoreDao, Provider<Application> context) {
        return new DeleteAllSleepSnoresUseCaseFactory(snoreDao, context);
    }

    @Override
    public DeleteAllSleepSnoresUseCase get() {
        // Each call asks both providers again and returns a new use case, so any sharing of the
        // data source or context is up to the providers.
        return new DeleteAllSleepSnoresUseCase(snoreDao.get(), context.get());
    }
}
