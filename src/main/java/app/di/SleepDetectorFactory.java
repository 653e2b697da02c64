/*
 * Supplies ScreenLockController objects. On each get() it pulls a battery monitor, time provider,
 * timer settings, Scheduler and wake lock holder from its providers and hands them to
 * AppModule.provideSleepDetector, which builds a new controller. Only the module and the providers
 * are stored, so no controller is cached here, and a null result throws instead of being returned.
 */
package app.di;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import app.core.prefs.BatteryMonitor;
import app.core.prefs.ScreenLockController;
import app.playlist.TimerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SleepDetectorFactory implements Factory<ScreenLockController> {
  private final AppModule module;
  private final Provider<BatteryMonitor> chargingManagerProvider;
  private final Provider<TimeProvider> timeProviderProvider;
  private final Provider<TimerSettings> settingsProvider;
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<WakeLockHolder> screenWakeLockHelperProvider;

  /**
   * Keeps references only. No provider is called here, so constructing the factory builds none of
   * the dependencies.
   */
  public SleepDetectorFactory(AppModule module, Provider<BatteryMonitor> chargingManagerProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<TimerSettings> settingsProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<WakeLockHolder> screenWakeLockHelperProvider) {
    this.module = module;
    this.chargingManagerProvider = chargingManagerProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.settingsProvider = settingsProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.screenWakeLockHelperProvider = screenWakeLockHelperProvider;
  }

  @Override
  public ScreenLockController get() {
    // Each provider is read once per call, in the order of provideSleepDetector's parameters. A
    // null from any of them makes the module's checks throw before construction.
    ScreenLockController detector = module.provideSleepDetector(chargingManagerProvider.get(), timeProviderProvider.get(), settingsProvider.get(), mainSchedulerProvider.get(), screenWakeLockHelperProvider.get());
    Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
    return detector;
  }

  /**
   * Forwards the six arguments to the constructor unchanged; nothing is validated or fetched until
   * get().
   */
  public static SleepDetectorFactory create(AppModule module,
      Provider<BatteryMonitor> chargingManagerProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<TimerSettings> settingsProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<WakeLockHolder> screenWakeLockHelperProvider) {
    return new SleepDetectorFactory(module, chargingManagerProvider, timeProviderProvider, settingsProvider, mainSchedulerProvider, screenWakeLockHelperProvider);
  }
}
