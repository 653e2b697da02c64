/*
 * Adapts a SleepRecordMapper from its provider into a SleepRepository through
 * AppProviders.provideDataStoreAdapter, each time get() is called. The mapper type is what
 * StorageHelperFactory produces.
 */
package app.di.factory;

import app.data.mapper.SleepRecordMapper;
import app.alarm.data.SleepRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageDaoFactory implements Factory<SleepRepository> {
  private final Provider<SleepRecordMapper> daoProvider;

  public StorageDaoFactory(Provider<SleepRecordMapper> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static StorageDaoFactory create(Provider<SleepRecordMapper> daoProvider) {
    return new StorageDaoFactory(daoProvider);
  }

  @Override
  public SleepRepository get() {
    // A null from provideDataStoreAdapter is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        AppProviders.provideDataStoreAdapter(daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
