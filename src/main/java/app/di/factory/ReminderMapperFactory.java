package app.di.factory;

public final class ReminderMapperFactory implements dagger.internal.Factory<app.data.mapper.ReminderMapper> {
    /**
     * There are no dependencies, so one shared factory is reused. get() calls provideSyncConfig
     * on every request.
     */
    private static final ReminderMapperFactory INSTANCE = new ReminderMapperFactory();

    public static ReminderMapperFactory create() {
        return INSTANCE;
    }

    @Override
    public app.data.mapper.ReminderMapper get() {
        var cache = AppProviders.provideSyncConfig();
        dagger.internal.Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return (app.data.mapper.ReminderMapper) cache;
    }
}
