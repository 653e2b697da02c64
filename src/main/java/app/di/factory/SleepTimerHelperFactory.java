/*
 * Builds a SleepTimerSoundsFactory from a SoundCatalog and TimerSettings through
 * SleepTimerModule.provideSleepTimerHelper, which makes a new one on each call. The result is one
 * of the inputs that SleepTimerPresenterFactory resolves.
 */
package app.di.factory;

import app.sound.SoundCatalog;
import app.playlist.TimerSettings;

import com.brivirel.gm.sleeptimer.impl.providers.SleepTimerSoundsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepTimerHelperFactory implements Factory<SleepTimerSoundsFactory> {
  /**
   * Supplies the SoundCatalog, the first constructor argument.
   */
  private final Provider<SoundCatalog> storageProvider;

  /**
   * Supplies the TimerSettings, the second constructor argument.
   */
  private final Provider<TimerSettings> settingsProvider;

  public SleepTimerHelperFactory(Provider<SoundCatalog> storageProvider,
      Provider<TimerSettings> settingsProvider) {
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SleepTimerHelperFactory create(Provider<SoundCatalog> storageProvider,
      Provider<TimerSettings> settingsProvider) {
    return new SleepTimerHelperFactory(storageProvider, settingsProvider);
  }

  @Override
  public SleepTimerSoundsFactory get() {
    // The module always calls new, so the null check cannot fire through the path shown.
    return Preconditions.checkNotNull(
        SleepTimerModule.provideSleepTimerHelper(storageProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
