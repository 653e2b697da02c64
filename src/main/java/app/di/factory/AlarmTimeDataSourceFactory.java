/*
 * Supplies AlarmTimeDataSource. Each get() fetches a ReminderMapper from its provider, passes it
 * to the shared provider method, then checks the result for null before casting.
 */
package app.di.factory;

/**
 * Supplies AlarmTimeDataSource via AppProviders.provideSyncClient from a ReminderMapper, the type
 * ReminderMapperFactory supplies.
 */
public final class AlarmTimeDataSourceFactory implements dagger.internal.Factory<app.alarm.data.AlarmTimeDataSource> {
    private final javax.inject.Provider<app.data.mapper.ReminderMapper> provider;

    public AlarmTimeDataSourceFactory(javax.inject.Provider<app.data.mapper.ReminderMapper> p) {
        provider = p;
    }

    public static AlarmTimeDataSourceFactory create(javax.inject.Provider<app.data.mapper.ReminderMapper> p) {
        return new AlarmTimeDataSourceFactory(p);
    }

    @Override
    public app.alarm.data.AlarmTimeDataSource get() {
        var source = AppProviders.provideSyncClient(provider.get());
        // A null from the provider method fails here with a NullPointerException and this message.
        dagger.internal.Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.data.AlarmTimeDataSource) source;
    }
}
