/*
 * Builds an ItemDataSource from a SleepStatMapper by calling AppProviders.provideFilterAdapter,
 * taking the mapper from its provider on every get.
 */
package app.di.factory;

import app.data.mapper.SleepStatMapper;
import app.alarm.data.ItemDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideItemDataSourceFactory implements Factory<ItemDataSource> {
    private final Provider<SleepStatMapper> provider;

    public ProvideItemDataSourceFactory(Provider<SleepStatMapper> provider) {
        this.provider = provider;
    }

    public static ProvideItemDataSourceFactory create(Provider<SleepStatMapper> provider) {
        return new ProvideItemDataSourceFactory(provider);
    }

    @Override
    public ItemDataSource get() {
        // The mapper is resolved before the module call. An exception from the provider or the
        // module propagates out of get, and a null return becomes a NullPointerException.
        ItemDataSource itemDataSource = AppProviders.provideFilterAdapter((SleepStatMapper) this.provider.get());
        Preconditions.checkNotNull(itemDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return itemDataSource;
    }
}
