/*
 * Injection factory producing DeleteSnoreUseCase from providers of the snore data source and the
 * application context.
 */
package app.stats.weekly;

import android.app.Application;

import app.alarm.data.SnoreDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteSnoreUseCaseFactory implements Factory<DeleteSnoreUseCase> {
    private final Provider<SnoreDataSource> snoreDao;
    private final Provider<Application> context;

    public DeleteSnoreUseCaseFactory(Provider<SnoreDataSource> snoreDao, Provider<Application> context) {
        this.snoreDao = snoreDao;
        this.context = context;
    }

    public static DeleteSnoreUseCaseFactory create(Provider<SnoreDataSource> snoreDao, Provider<Application> context) {
        return new DeleteSnoreUseCaseFactory(snoreDao, context);
    }

    @Override
    public DeleteSnoreUseCase get() {
        // Each get pulls from both providers and builds a fresh use case; nothing is cached here.
        return new DeleteSnoreUseCase(snoreDao.get(), context.get());
    }
}
