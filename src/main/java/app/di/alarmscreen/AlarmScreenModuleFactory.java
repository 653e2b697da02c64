/*
 * Supplies AlarmEditPresenter instances on demand by pairing an AlarmScreenModule with one
 * Provider per presenter argument. The constructor and the static create method only store the
 * module and the fourteen providers, so no work happens until get() is called. Each get() pulls a
 * value from every provider, passes them by position to provideAlarmPresenter and rejects a null
 * result. Nothing is cached here, so whether two calls share collaborators depends on the
 * providers handed in.
 */
package app.di.alarmscreen;

import app.alarm.edit2.AlarmEditPresenter;
import app.alarm.usecase.GetAlarmByIdUseCase;
import app.core.prefs.ClockTicker;
import app.playlist.TimerSettings;
import sleep.tracker.SleepSession;
import app.motion.TrackingStatusHolder;
import app.alarm.schedule.AlarmScheduleLoader;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.sleep.impl.service.SleepController;

import e.f.a.util.LongHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is itself a javax.inject Provider, so this object can be
 * passed wherever a Provider<AlarmEditPresenter> is expected.
 */
public final class AlarmScreenModuleFactory implements Factory<AlarmEditPresenter> {
  private final AlarmScreenModule module;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmLauncher> alarmServiceLauncherProvider;

  private final Provider<ClockTicker> timeObserverProvider;

  private final Provider<SleepController> sleepServiceLauncherProvider;

  private final Provider<TrackingStatusHolder> sleepTrackingObserverProvider;

  private final Provider<RingStateHolder> ringingObserverProvider;

  /**
   * Both scheduler providers have type Provider<Scheduler>. Only their position in the constructor
   * decides which one feeds the main-thread role and which one feeds the I/O role.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AdsController> adManagerProvider;

  private final Provider<LongHolder> magicFieldsProvider;

  private final Provider<GetAlarmByIdUseCase> getAlarmUseCaseProvider;

  private final Provider<AlarmScheduleLoader> getWeatherUseCaseProvider;

  private final Provider<SleepSession> sleepStatsCollectorProvider;

  private final Provider<TimerSettings> settingsProvider;

  /**
   * Stores each reference as given without checking for null. A null provider shows up only later,
   * as a NullPointerException when get() calls it.
   */
  public AlarmScreenModuleFactory(
      AlarmScreenModule module,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider,
      Provider<ClockTicker> timeObserverProvider,
      Provider<SleepController> sleepServiceLauncherProvider,
      Provider<TrackingStatusHolder> sleepTrackingObserverProvider,
      Provider<RingStateHolder> ringingObserverProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AdsController> adManagerProvider,
      Provider<LongHolder> magicFieldsProvider,
      Provider<GetAlarmByIdUseCase> getAlarmUseCaseProvider,
      Provider<AlarmScheduleLoader> getWeatherUseCaseProvider,
      Provider<SleepSession> sleepStatsCollectorProvider,
      Provider<TimerSettings> settingsProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.timeObserverProvider = timeObserverProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.ringingObserverProvider = ringingObserverProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.adManagerProvider = adManagerProvider;
    this.magicFieldsProvider = magicFieldsProvider;
    this.getAlarmUseCaseProvider = getAlarmUseCaseProvider;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AlarmEditPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order listed,
    // time provider first and settings last. This order matters if any provider has side effects.
    // provideAlarmPresenter returns a freshly constructed object, so the null check passes here.
    // It would throw NullPointerException with this message if the module ever returned null.
    return Preconditions.checkNotNull(
        module.provideAlarmPresenter(
            timeProviderProvider.get(),
            alarmServiceLauncherProvider.get(),
            timeObserverProvider.get(),
            sleepServiceLauncherProvider.get(),
            sleepTrackingObserverProvider.get(),
            ringingObserverProvider.get(),
            mainSchedulerProvider.get(),
            ioSchedulerProvider.get(),
            adManagerProvider.get(),
            magicFieldsProvider.get(),
            getAlarmUseCaseProvider.get(),
            getWeatherUseCaseProvider.get(),
            sleepStatsCollectorProvider.get(),
            settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. It takes the same arguments in the same order and adds
   * no checks.
   */
  public static AlarmScreenModuleFactory create(
      AlarmScreenModule module,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider,
      Provider<ClockTicker> timeObserverProvider,
      Provider<SleepController> sleepServiceLauncherProvider,
      Provider<TrackingStatusHolder> sleepTrackingObserverProvider,
      Provider<RingStateHolder> ringingObserverProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AdsController> adManagerProvider,
      Provider<LongHolder> magicFieldsProvider,
      Provider<GetAlarmByIdUseCase> getAlarmUseCaseProvider,
      Provider<AlarmScheduleLoader> getWeatherUseCaseProvider,
      Provider<SleepSession> sleepStatsCollectorProvider,
      Provider<TimerSettings> settingsProvider) {
    return new AlarmScreenModuleFactory(
        module,
        timeProviderProvider,
        alarmServiceLauncherProvider,
        timeObserverProvider,
        sleepServiceLauncherProvider,
        sleepTrackingObserverProvider,
        ringingObserverProvider,
        mainSchedulerProvider,
        ioSchedulerProvider,
        adManagerProvider,
        magicFieldsProvider,
        getAlarmUseCaseProvider,
        getWeatherUseCaseProvider,
        sleepStatsCollectorProvider,
        settingsProvider);
  }
}
