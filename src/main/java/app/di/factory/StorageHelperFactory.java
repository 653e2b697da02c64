/*
 * Builds a SleepRecordMapper from AppProviders.provideDataCache, which takes no arguments.
 */
package app.di.factory;

import app.data.mapper.SleepRecordMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageHelperFactory implements Factory<SleepRecordMapper> {
  /**
   * The class has no state, so create gives every caller this one instance; each get() still calls
   * provideDataCache.
   */
  private static final StorageHelperFactory INSTANCE = new StorageHelperFactory();

  public static StorageHelperFactory create() {
    return INSTANCE;
  }

  @Override
  public SleepRecordMapper get() {
    return Preconditions.checkNotNull(
        AppProviders.provideDataCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
