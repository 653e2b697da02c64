/*
 * Produces an AlarmRepository from a SleepAlarmMapper through AppProviders.provideSyncSource. The
 * mapper type is what StorageStoreFactory yields, so the two classes chain from mapper to
 * repository. The provider is read on every get().
 */
package app.di.factory;

import app.data.mapper.SleepAlarmMapper;
import app.alarm.data.AlarmRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageRepositoryFactory implements Factory<AlarmRepository> {
  /**
   * Stored without a check, so a null provider fails only when get() first runs.
   */
  private final Provider<SleepAlarmMapper> storageProvider;

  public StorageRepositoryFactory(Provider<SleepAlarmMapper> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageRepositoryFactory create(Provider<SleepAlarmMapper> storageProvider) {
    return new StorageRepositoryFactory(storageProvider);
  }

  @Override
  public AlarmRepository get() {
    // A null from provideSyncSource throws NullPointerException here and never reaches the
    // caller.
    return Preconditions.checkNotNull(
        AppProviders.provideSyncSource(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
