package app.di.factory;

public final class ConfigFactory implements dagger.internal.Factory<app.data.mapper.TagMapper> {
    /**
     * There are no dependencies, so one shared factory serves all callers. get() still calls
     * provideObserverCache each time.
     */
    private static final ConfigFactory INSTANCE = new ConfigFactory();

    public static ConfigFactory create() {
        return INSTANCE;
    }

    @Override
    public app.data.mapper.TagMapper get() {
        var cache = AppProviders.provideObserverCache();
        dagger.internal.Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return (app.data.mapper.TagMapper) cache;
    }
}
