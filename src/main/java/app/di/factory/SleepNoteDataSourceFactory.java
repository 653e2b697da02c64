/*
 * Each get() requests a TagMapper from the provider, passes it to the shared provider method, and
 * checks the result for null before casting it to SleepNoteDataSource.
 */
package app.di.factory;

/**
 * Supplies SleepNoteDataSource from AppProviders.provideEntityAdapter. It is fed by a TagMapper, the
 * type ConfigFactory supplies.
 */
public final class SleepNoteDataSourceFactory implements dagger.internal.Factory<app.alarm.data.SleepNoteDataSource> {
    private final javax.inject.Provider<app.data.mapper.TagMapper> provider;

    public SleepNoteDataSourceFactory(javax.inject.Provider<app.data.mapper.TagMapper> p) {
        provider = p;
    }

    public static SleepNoteDataSourceFactory create(javax.inject.Provider<app.data.mapper.TagMapper> p) {
        return new SleepNoteDataSourceFactory(p);
    }

    @Override
    public app.alarm.data.SleepNoteDataSource get() {
        var source = AppProviders.provideEntityAdapter(provider.get());
        // The factory keeps no result, so every injection triggers a fresh provideEntityAdapter
        // call. A null return throws a NullPointerException here.
        dagger.internal.Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.data.SleepNoteDataSource) source;
    }
}
