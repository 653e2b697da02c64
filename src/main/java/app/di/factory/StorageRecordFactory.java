/*
 * Wraps an AmplitudeListMapper, the type GsonStorageFactory yields, into a SnoreDataSource through
 * AppProviders.provideGsonAdapter. The mapper provider is read only when get() runs.
 */
package app.di.factory;

import app.data.mapper.AmplitudeListMapper;
import app.alarm.data.SnoreDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageRecordFactory implements Factory<SnoreDataSource> {
  private final Provider<AmplitudeListMapper> storageProvider;

  public StorageRecordFactory(Provider<AmplitudeListMapper> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageRecordFactory create(Provider<AmplitudeListMapper> storageProvider) {
    return new StorageRecordFactory(storageProvider);
  }

  @Override
  public SnoreDataSource get() {
    // Never returns null; a null from provideGsonAdapter becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        AppProviders.provideGsonAdapter(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
