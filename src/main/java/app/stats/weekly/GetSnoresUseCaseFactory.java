/*
 * Injection factory that builds GetSnoresUseCase from a provider of the snore data source.
 */
package app.stats.weekly;

import app.alarm.data.SnoreDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetSnoresUseCaseFactory implements Factory<GetSnoresUseCase> {
    private final Provider<SnoreDataSource> snoreDao;

    public GetSnoresUseCaseFactory(Provider<SnoreDataSource> snoreDao) {
        this.snoreDao = snoreDao;
    }

    public static GetSnoresUseCaseFactory create(Provider<SnoreDataSource> snoreDao) {
        return new GetSnoresUseCaseFactory(snoreDao);
    }

    @Override
    public GetSnoresUseCase get() {
        // Each get asks the provider again and returns a new use case.
        return new GetSnoresUseCase(snoreDao.get());
    }
}
