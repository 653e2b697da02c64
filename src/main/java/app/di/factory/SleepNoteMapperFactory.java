/*
 * Supplies SleepNoteMapper from AppProviders.provideEntityCache. It has no inputs, so create()
 * always returns one shared factory instance, while get() still calls provideEntityCache on every
 * request.
 */
package app.di.factory;

public final class SleepNoteMapperFactory implements dagger.internal.Factory<app.data.mapper.SleepNoteMapper> {
    private static final SleepNoteMapperFactory INSTANCE = new SleepNoteMapperFactory();

    public static SleepNoteMapperFactory create() {
        return INSTANCE;
    }

    @Override
    public app.data.mapper.SleepNoteMapper get() {
        var cache = AppProviders.provideEntityCache();
        dagger.internal.Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return (app.data.mapper.SleepNoteMapper) cache;
    }
}
