/*
 * Supplies ItemOrderRepository by handing a ListItemMapper from its provider to
 * AppProviders.provideSyncClient. AlarmTimeDataSourceFactory calls a method of the same name with
 * a ReminderMapper.
 */
package app.di.factory;

public final class ItemOrderRepositoryFactory implements dagger.internal.Factory<app.alarm.data.ItemOrderRepository> {
    private final javax.inject.Provider<app.data.mapper.ListItemMapper> provider;

    public ItemOrderRepositoryFactory(javax.inject.Provider<app.data.mapper.ListItemMapper> p) {
        provider = p;
    }

    public static ItemOrderRepositoryFactory create(javax.inject.Provider<app.data.mapper.ListItemMapper> p) {
        return new ItemOrderRepositoryFactory(p);
    }

    @Override
    public app.alarm.data.ItemOrderRepository get() {
        var adapter = AppProviders.provideSyncClient(provider.get());
        // A null result throws a NullPointerException with this message instead of reaching the
        // cast.
        dagger.internal.Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.data.ItemOrderRepository) adapter;
    }
}
