/*
 * Each get() asks the provider for a SleepNoteMapper, passes it to provideQueryAdapter, and casts
 * the result after rejecting null.
 */
package app.di.factory;

/**
 * Supplies SleepNoteRepository via AppProviders.provideQueryAdapter from a SleepNoteMapper, the
 * type SleepNoteMapperFactory supplies.
 */
public final class SleepNoteRepositoryFactory implements dagger.internal.Factory<app.alarm.data.SleepNoteRepository> {
    private final javax.inject.Provider<app.data.mapper.SleepNoteMapper> provider;

    public SleepNoteRepositoryFactory(javax.inject.Provider<app.data.mapper.SleepNoteMapper> p) {
        provider = p;
    }

    public static SleepNoteRepositoryFactory create(javax.inject.Provider<app.data.mapper.SleepNoteMapper> p) {
        return new SleepNoteRepositoryFactory(p);
    }

    @Override
    public app.alarm.data.SleepNoteRepository get() {
        var repository = AppProviders.provideQueryAdapter(provider.get());
        // A null repository throws a NullPointerException with this message. Nothing is cached, so
        // the check runs on every injection.
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.data.SleepNoteRepository) repository;
    }
}
