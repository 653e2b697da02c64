/*
 * Supplies the home screen's BaseAlarmPresenter. The factory keeps a HomeModule instance plus
 * sixteen providers, all fixed at construction. Each get() calls every provider once, in field
 * order, and passes the values to homeModule.createHomePresenter, which builds a new presenter per
 * call. A null return from that method becomes a NullPointerException through
 * Preconditions.checkNotNull, so callers never receive null.
 */
package app.di.home;

import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.service.SleepController;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.SetAlarmEnabledUseCase;
import app.alarm.edit.BaseAlarmPresenter;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCase;
import app.core.prefs.ClockTicker;
import app.core.prefs.SleepPreferences;
import app.playlist.TimerSettings;
import sleep.tracker.SleepSession;
import e.f.a.util.PermissionHelper;
import app.alarm.schedule.AlarmScheduleLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<BaseAlarmPresenter> {
  /**
   * Held as an object because createHomePresenter is an instance method. A null module fails only
   * when get() is called.
   */
  private final HomeModule homeModule;

  /**
   * Several field names differ from the types they hold. This one yields an AlarmScheduleLoader,
   * updateUseCaseProvider yields a SaveNewAlarmUseCase, and removeTracksUseCaseProvider yields a
   * RemoveTemporaryPlaylistUseCase. Trust the generic type over the name.
   */
  private final Provider<AlarmScheduleLoader> weatherUseCaseProvider;

  private final Provider<GetAlarmsUseCase> alarmsUseCaseProvider;

  private final Provider<SetAlarmEnabledUseCase> activationUseCaseProvider;

  private final Provider<SaveNewAlarmUseCase> updateUseCaseProvider;

  private final Provider<RemoveTemporaryPlaylistUseCase> removeTracksUseCaseProvider;

  private final Provider<AlarmLauncher> alarmServiceLauncherProvider;

  /**
   * Yields the SleepController that createHomePresenter receives as sleepServiceLauncher.
   */
  private final Provider<SleepController> sleepServiceLauncherProvider;

  /**
   * Yields the ClockTicker that createHomePresenter receives as timeObserver, separate from the
   * TimeProvider in the next field.
   */
  private final Provider<ClockTicker> timeObserverProvider;

  /**
   * Yields the TimeProvider, which createHomePresenter receives under the name timeProvider.
   */
  private final Provider<TimeProvider> alarmTimeSourceProvider;

  private final Provider<AlarmRepository> alarmMasterProvider;

  private final Provider<TimerSettings> appSettingsProvider;

  /**
   * The RxJava scheduler is injected like any other dependency, so this factory does not choose
   * one; the binding supplied for this provider decides it.
   */
  private final Provider<io.reactivex.Scheduler> mainSchedulerProvider;

  private final Provider<PermissionHelper> permissionUtilProvider;

  /**
   * sleepStatsCollectorProvider yields a SleepSession and generalPrefsProvider yields a
   * SleepPreferences. Both names follow createHomePresenter's parameter names.
   */
  private final Provider<SleepSession> sleepStatsCollectorProvider;

  private final Provider<SleepPreferences> generalPrefsProvider;

  private final Provider<AlarmNotifier> alarmToastHelperProvider;

  /**
   * Only stores the module and the providers; nothing is resolved or checked until get().
   */
  public HomePresenterFactory(HomeModule homeModule,
      Provider<AlarmScheduleLoader> weatherUseCaseProvider,
      Provider<GetAlarmsUseCase> alarmsUseCaseProvider,
      Provider<SetAlarmEnabledUseCase> activationUseCaseProvider,
      Provider<SaveNewAlarmUseCase> updateUseCaseProvider,
      Provider<RemoveTemporaryPlaylistUseCase> removeTracksUseCaseProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider,
      Provider<SleepController> sleepServiceLauncherProvider,
      Provider<ClockTicker> timeObserverProvider, Provider<TimeProvider> alarmTimeSourceProvider,
      Provider<AlarmRepository> alarmMasterProvider, Provider<TimerSettings> appSettingsProvider,
      Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<PermissionHelper> permissionUtilProvider,
      Provider<SleepSession> sleepStatsCollectorProvider,
      Provider<SleepPreferences> generalPrefsProvider,
      Provider<AlarmNotifier> alarmToastHelperProvider) {
    this.homeModule = homeModule;
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    this.alarmsUseCaseProvider = alarmsUseCaseProvider;
    this.activationUseCaseProvider = activationUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.removeTracksUseCaseProvider = removeTracksUseCaseProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.timeObserverProvider = timeObserverProvider;
    this.alarmTimeSourceProvider = alarmTimeSourceProvider;
    this.alarmMasterProvider = alarmMasterProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.alarmToastHelperProvider = alarmToastHelperProvider;
  }

  @Override
  public BaseAlarmPresenter get() {
    // Arguments are passed in field declaration order, which must stay aligned with
    // createHomePresenter's parameter order. The call is made on the stored homeModule instance,
    // not statically.
    return Preconditions.checkNotNull(homeModule.createHomePresenter(weatherUseCaseProvider.get(), alarmsUseCaseProvider.get(), activationUseCaseProvider.get(), updateUseCaseProvider.get(), removeTracksUseCaseProvider.get(), alarmServiceLauncherProvider.get(), sleepServiceLauncherProvider.get(), timeObserverProvider.get(), alarmTimeSourceProvider.get(), alarmMasterProvider.get(), appSettingsProvider.get(), mainSchedulerProvider.get(), permissionUtilProvider.get(), sleepStatsCollectorProvider.get(), generalPrefsProvider.get(), alarmToastHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, taking the module first and then the sixteen providers
   * in the same order, with no caching or checks added.
   */
  public static HomePresenterFactory create(HomeModule homeModule,
      Provider<AlarmScheduleLoader> weatherUseCaseProvider,
      Provider<GetAlarmsUseCase> alarmsUseCaseProvider,
      Provider<SetAlarmEnabledUseCase> activationUseCaseProvider,
      Provider<SaveNewAlarmUseCase> updateUseCaseProvider,
      Provider<RemoveTemporaryPlaylistUseCase> removeTracksUseCaseProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider,
      Provider<SleepController> sleepServiceLauncherProvider,
      Provider<ClockTicker> timeObserverProvider, Provider<TimeProvider> alarmTimeSourceProvider,
      Provider<AlarmRepository> alarmMasterProvider, Provider<TimerSettings> appSettingsProvider,
      Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<PermissionHelper> permissionUtilProvider,
      Provider<SleepSession> sleepStatsCollectorProvider,
      Provider<SleepPreferences> generalPrefsProvider,
      Provider<AlarmNotifier> alarmToastHelperProvider) {
    return new HomePresenterFactory(homeModule, weatherUseCaseProvider, alarmsUseCaseProvider, activationUseCaseProvider, updateUseCaseProvider, removeTracksUseCaseProvider, alarmServiceLauncherProvider, sleepServiceLauncherProvider, timeObserverProvider, alarmTimeSourceProvider, alarmMasterProvider, appSettingsProvider, mainSchedulerProvider, permissionUtilProvider, sleepStatsCollectorProvider, generalPrefsProvider, alarmToastHelperProvider);
  }
}
