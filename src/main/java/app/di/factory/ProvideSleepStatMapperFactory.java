/*
 * Supplies a SleepStatMapper from the no-argument AppProviders.provideFilterCache through a single
 * shared factory instance. The factory has no state, so every get simply repeats that call and
 * rejects a null result.
 */
package app.di.factory;

import app.data.mapper.SleepStatMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSleepStatMapperFactory implements Factory<SleepStatMapper> {
    private static final ProvideSleepStatMapperFactory INSTANCE = new ProvideSleepStatMapperFactory();

    public static ProvideSleepStatMapperFactory create() {
        return INSTANCE;
    }

    @Override
    public SleepStatMapper get() {
        SleepStatMapper sleepStatMapper = AppProviders.provideFilterCache();
        Preconditions.checkNotNull(sleepStatMapper, "Cannot return null from a non-@Nullable @Provides method");
        return sleepStatMapper;
    }
}
