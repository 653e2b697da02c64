/*
 * Builds a WeekStatsUseCase from a SleepRepository and a TimeProvider through
 * PresenterModule.createAlarmPresenter. Both providers are read only inside get().
 */
package app.di.factory;

import app.alarm.data.SleepRepository;
import app.stats.weekly.WeekStatsUseCase;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepStatsFactory implements Factory<WeekStatsUseCase> {
  private final Provider<SleepRepository> storageProvider;

  /**
   * Supplies the TimeProvider argument.
   */
  private final Provider<TimeProvider> settingsProvider;

  public SleepStatsFactory(Provider<SleepRepository> storageProvider,
      Provider<TimeProvider> settingsProvider) {
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SleepStatsFactory create(Provider<SleepRepository> storageProvider,
      Provider<TimeProvider> settingsProvider) {
    return new SleepStatsFactory(storageProvider, settingsProvider);
  }

  @Override
  public WeekStatsUseCase get() {
    // The repository is resolved before the time provider; a null result from createAlarmPresenter
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        PresenterModule.createAlarmPresenter(storageProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
