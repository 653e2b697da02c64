/*
 * Builds an AlarmListPresenter on request by pulling one instance from each of twelve providers
 * and passing them to AppModule.provideAlarmPresenter, which wraps them in a new
 * AlarmListPresenterImpl. The factory stores only the module and the providers and holds no
 * presenter, so every get() returns a fresh one. Whether the dependencies are shared between
 * presenters depends on the providers handed in. create() is a static shortcut for the
 * constructor.
 */
package app.di;

import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.RingStateHolder;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.list.AlarmListPresenter;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.GetSortedAlarmsUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.motion.TrackingStatusHolder;
import app.sound.SoundCatalog;
import app.stats.weekly.WeekStatsUseCase;
import app.playlist.TimerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmPresenterFactory implements Factory<AlarmListPresenter> {
  private final AppModule module;
  private final Provider<GetAlarmsUseCase> alarmsListUseCaseProvider;
  /**
   * Supplies the SaveNewAlarmUseCase. The field names here do not follow their types, so each
   * provider is tied to a presenter argument by its position in the get() call, where this one is
   * second.
   */
  private final Provider<SaveNewAlarmUseCase> updateAlarmUseCaseProvider;
  /**
   * Supplies the UpdateAlarmUseCase, passed third, to the parameter that provideAlarmPresenter
   * names createAlarmUseCase.
   */
  private final Provider<UpdateAlarmUseCase> createAlarmUseCaseProvider;
  /**
   * Supplies the GetSortedAlarmsUseCase, passed fourth.
   */
  private final Provider<GetSortedAlarmsUseCase> snoozedAlarmsUseCaseProvider;
  private final Provider<WeekStatsUseCase> weekStatsUseCaseProvider;
  private final Provider<TrackingStatusHolder> sleepTrackingObserverProvider;
  private final Provider<RingStateHolder> ringingObserverProvider;
  private final Provider<AlarmLauncher> alarmServiceLauncherProvider;
  private final Provider<TimeProvider> timeProviderProvider;
  private final Provider<SoundCatalog> builtInSoundsProvider;
  private final Provider<TimerSettings> settingsProvider;
  private final Provider<AlarmNotifier> alarmToastHelperProvider;

  /**
   * Stores the module and the providers without calling any of them, so nothing is built until
   * get(). None of the arguments is null-checked here.
   */
  public AlarmPresenterFactory(AppModule module, Provider<GetAlarmsUseCase> alarmsListUseCaseProvider,
      Provider<SaveNewAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> createAlarmUseCaseProvider,
      Provider<GetSortedAlarmsUseCase> snoozedAlarmsUseCaseProvider,
      Provider<WeekStatsUseCase> weekStatsUseCaseProvider,
      Provider<TrackingStatusHolder> sleepTrackingObserverProvider,
      Provider<RingStateHolder> ringingObserverProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<SoundCatalog> builtInSoundsProvider,
      Provider<TimerSettings> settingsProvider,
      Provider<AlarmNotifier> alarmToastHelperProvider) {
    this.module = module;
    this.alarmsListUseCaseProvider = alarmsListUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
    this.createAlarmUseCaseProvider = createAlarmUseCaseProvider;
    this.snoozedAlarmsUseCaseProvider = snoozedAlarmsUseCaseProvider;
    this.weekStatsUseCaseProvider = weekStatsUseCaseProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.ringingObserverProvider = ringingObserverProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
    this.settingsProvider = settingsProvider;
    this.alarmToastHelperProvider = alarmToastHelperProvider;
  }

  @Override
  public AlarmListPresenter get() {
    // On every get(), calls each provider once, left to right in provideAlarmPresenter's parameter
    // order. If a provider yields null, the module's parameter checks throw before any presenter
    // is constructed.
    AlarmListPresenter presenter = module.provideAlarmPresenter(alarmsListUseCaseProvider.get(), updateAlarmUseCaseProvider.get(), createAlarmUseCaseProvider.get(), snoozedAlarmsUseCaseProvider.get(), weekStatsUseCaseProvider.get(), sleepTrackingObserverProvider.get(), ringingObserverProvider.get(), alarmServiceLauncherProvider.get(), timeProviderProvider.get(), builtInSoundsProvider.get(), settingsProvider.get(), alarmToastHelperProvider.get());
    // Throws with this message if the module returns null. provideAlarmPresenter ends in a
    // constructor call, so as written it never returns null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Same as the constructor, and the argument order must match it because the values are forwarded
   * by position.
   */
  public static AlarmPresenterFactory create(AppModule module,
      Provider<GetAlarmsUseCase> alarmsListUseCaseProvider,
      Provider<SaveNewAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> createAlarmUseCaseProvider,
      Provider<GetSortedAlarmsUseCase> snoozedAlarmsUseCaseProvider,
      Provider<WeekStatsUseCase> weekStatsUseCaseProvider,
      Provider<TrackingStatusHolder> sleepTrackingObserverProvider,
      Provider<RingStateHolder> ringingObserverProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<SoundCatalog> builtInSoundsProvider,
      Provider<TimerSettings> settingsProvider,
      Provider<AlarmNotifier> alarmToastHelperProvider) {
    return new AlarmPresenterFactory(module, alarmsListUseCaseProvider, updateAlarmUseCaseProvider, createAlarmUseCaseProvider, snoozedAlarmsUseCaseProvider, weekStatsUseCaseProvider, sleepTrackingObserverProvider, ringingObserverProvider, alarmServiceLauncherProvider, timeProviderProvider, builtInSoundsProvider, settingsProvider, alarmToastHelperProvider);
  }
}
