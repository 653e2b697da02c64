/*
 * Produces a SleepTimerController from seven providers and passes their values to
 * SleepTimerModule.provideSleepTimerPresenter. They are a music player, TimerSettings, a
 * PlaylistProviderFactory, a SleepTimerSoundsFactory, a TimeProvider, a SleepTimerServiceLauncher
 * and an RxJava scheduler. Three of these types are what SleepTimerControllerFactory,
 * SleepTimerHelperFactory and SleepTimerServiceFactory produce. Nothing is built until get() runs.
 */
package app.di.factory;

import app.main.core.sleeptimer.engine.SleepTimerController;
import app.main.core.sleeptimer.engine.SleepTimerServiceLauncher;
import app.playlist.TimerSettings;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer;
import com.brivirel.gm.sleeptimer.impl.providers.PlaylistProviderFactory;
import com.brivirel.gm.sleeptimer.impl.providers.SleepTimerSoundsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepTimerPresenterFactory implements Factory<SleepTimerController> {
  /**
   * Supplies the SleepTimerMusicPlayer, the first argument.
   */
  private final Provider<SleepTimerMusicPlayer> serviceProvider;

  /**
   * Supplies the TimerSettings, which the module receives as playlist.
   */
  private final Provider<TimerSettings> settingsProvider;

  /**
   * Supplies the PlaylistProviderFactory, which the module receives as controller.
   */
  private final Provider<PlaylistProviderFactory> controllerProvider;

  /**
   * Supplies the SleepTimerSoundsFactory, which the module receives as helper.
   */
  private final Provider<SleepTimerSoundsFactory> helperProvider;

  /**
   * Supplies the TimeProvider, which the module receives as alarm.
   */
  private final Provider<TimeProvider> alarmProvider;

  /**
   * Supplies the SleepTimerServiceLauncher, which the module receives as binding.
   */
  private final Provider<SleepTimerServiceLauncher> bindingProvider;

  /**
   * The only scheduler here; it is passed last and the module receives it as clock.
   */
  private final Provider<io.reactivex.Scheduler> clockProvider;

  public SleepTimerPresenterFactory(Provider<SleepTimerMusicPlayer> serviceProvider,
      Provider<TimerSettings> settingsProvider,
      Provider<PlaylistProviderFactory> controllerProvider,
      Provider<SleepTimerSoundsFactory> helperProvider, Provider<TimeProvider> alarmProvider,
      Provider<SleepTimerServiceLauncher> bindingProvider, Provider<io.reactivex.Scheduler> clockProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.controllerProvider = controllerProvider;
    this.helperProvider = helperProvider;
    this.alarmProvider = alarmProvider;
    this.bindingProvider = bindingProvider;
    this.clockProvider = clockProvider;
  }

  public static SleepTimerPresenterFactory create(Provider<SleepTimerMusicPlayer> serviceProvider,
      Provider<TimerSettings> settingsProvider,
      Provider<PlaylistProviderFactory> controllerProvider,
      Provider<SleepTimerSoundsFactory> helperProvider, Provider<TimeProvider> alarmProvider,
      Provider<SleepTimerServiceLauncher> bindingProvider, Provider<io.reactivex.Scheduler> clockProvider) {
    return new SleepTimerPresenterFactory(serviceProvider, settingsProvider, controllerProvider,
        helperProvider, alarmProvider, bindingProvider, clockProvider);
  }

  @Override
  public SleepTimerController get() {
    // The seven providers are read left to right in constructor order, which must match the
    // parameter list of provideSleepTimerPresenter; a null module result raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        SleepTimerModule.provideSleepTimerPresenter(serviceProvider.get(), settingsProvider.get(), controllerProvider.get(), helperProvider.get(), alarmProvider.get(), bindingProvider.get(), clockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
