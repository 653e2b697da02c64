/*
 * Wraps a single provider so the use case is built lazily, never at construction or in create.
 */
package app.di.factory;

import app.alarm.data.AlarmTimeDataSource;
import app.stats.weekly.SleepCyclesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SleepCyclesUseCase from an AlarmTimeDataSource through createScheduleTask, reading
 * the provider on each get().
 */
public final class AnalyticsFactory implements Factory<SleepCyclesUseCase> {
  /**
   * The constructor does not check this value, so a null provider shows up only as a
   * NullPointerException on the first get().
   */
  private final Provider<AlarmTimeDataSource> storageProvider;

  public AnalyticsFactory(Provider<AlarmTimeDataSource> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static AnalyticsFactory create(Provider<AlarmTimeDataSource> storageProvider) {
    return new AnalyticsFactory(storageProvider);
  }

  @Override
  public SleepCyclesUseCase get() {
    // A null from PresenterModule.createScheduleTask becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        PresenterModule.createScheduleTask(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
