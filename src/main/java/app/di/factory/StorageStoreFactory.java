/*
 * Builds a SleepAlarmMapper from AppProviders.provideQueryCache, which takes no arguments.
 */
package app.di.factory;

import app.data.mapper.SleepAlarmMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageStoreFactory implements Factory<SleepAlarmMapper> {
  /**
   * The class has no fields, so create returns this one shared instance; get() still calls
   * provideQueryCache every time.
   */
  private static final StorageStoreFactory INSTANCE = new StorageStoreFactory();

  public static StorageStoreFactory create() {
    return INSTANCE;
  }

  @Override
  public SleepAlarmMapper get() {
    return Preconditions.checkNotNull(
        AppProviders.provideQueryCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
