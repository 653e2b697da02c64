/*
 * Dagger factory that yields the sleep-tracking BasePresenter through SleepModule. It stores the
 * module and twenty-two Providers, one for each parameter of provideSleepTrackingPresenter,
 * without resolving any of them at construction. On every get() it resolves each provider in
 * parameter order and calls the module. It fails with a NullPointerException if the module returns
 * null. The static create method and the constructor accept the same arguments and behave
 * identically.
 */
package app.sleep.di;

import android.content.Context;

import app.alarm.usecase.GetAlarmByIdUseCase;
import app.core.prefs.ClockTicker;
import app.ui.navigation.MainNavigator;
import app.sound.SoundCatalog;
import app.motion.TrackingStatusHolder;
import app.premium.PremiumPrefs;
import app.playlist.TimerSettings;
import app.sleep.view.BasePresenter;
import app.sleep.ui.InactivityWatcher;
import app.playlist.usecase.AlarmStatusUseCase;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCase;
import app.playlist.usecase.SaveTemporaryPlaylistUseCase;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.sleeptimer.data.GetAllPlaylistTracks;
import sleep.tracker.SleepSession;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;
import app.alarm.schedule.AlarmScheduleLoader;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;
import com.brivirel.gm.sleep.impl.service.SleepController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Implements Factory<BasePresenter>, so the binding is typed by the interface rather than by
 * SleepTrackingPresenter.
 */
public final class SleepTrackingPresenterFactory implements Factory<BasePresenter> {
  /**
   * Module whose provideSleepTrackingPresenter builds the presenter. It is read only inside get().
   */
  private final SleepModule module;

  /**
   * The provider fields follow the same order as the module method's parameters, which keeps the
   * positional call in get() easy to check against that signature.
   */
  private final Provider<AlarmScheduleLoader> getWeatherUseCaseProvider;

  private final Provider<AlarmStatusUseCase> alarmStatusUseCaseProvider;

  private final Provider<GetAlarmByIdUseCase> getAlarmUseCaseProvider;

  /**
   * The remove and save temporary-playlist use cases come from two distinct providers, and each is
   * resolved separately on every get().
   */
  private final Provider<RemoveTemporaryPlaylistUseCase> removeTemporaryTracksUseCaseProvider;

  private final Provider<SaveTemporaryPlaylistUseCase> saveTemporaryTracksUseCaseProvider;

  private final Provider<TrackingStatusHolder> sleepTrackingObserverProvider;

  private final Provider<SleepTimerController> sleepTimerControllerProvider;

  /**
   * SleepController provider, forwarded under the name sleepServiceLauncher.
   */
  private final Provider<SleepController> sleepServiceLauncherProvider;

  private final Provider<ClockTicker> timeObserverProvider;

  /**
   * Supplies the io.reactivex Scheduler passed on as mainScheduler. The factory does not inspect
   * which thread it targets.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<TimerSettings> settingsProvider;

  private final Provider<PermissionHelper> permissionUtilProvider;

  private final Provider<InactivityWatcher> liteModeManagerProvider;

  /**
   * Provider of the SleepSession handed over as sleepStatsCollector.
   */
  private final Provider<SleepSession> sleepStatsCollectorProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<SoundCatalog> builtInSoundsProvider;

  private final Provider<GetAllPlaylistTracks> getPlaylistUseCaseProvider;

  private final Provider<MainNavigator> navigatorProvider;

  /**
   * The AdsController and PremiumPrefs providers both feed the presenter. The factory neither
   * combines nor checks them.
   */
  private final Provider<AdsController> adManagerProvider;

  private final Provider<MusicTrackMapper> musicTrackParcelableMapperProvider;

  private final Provider<PremiumPrefs> inAppPrefsProvider;

  /**
   * Android Context provider. Which kind of Context it yields is decided wherever the providers
   * are built, not here.
   */
  private final Provider<Context> contextProvider;

  /**
   * Assigns every argument to its field unchanged. Null providers are not rejected here and would
   * only fail later, with a NullPointerException, when get() dereferences them.
   */
  public SleepTrackingPresenterFactory(SleepModule module,
      Provider<AlarmScheduleLoader> getWeatherUseCaseProvider,
      Provider<AlarmStatusUseCase> alarmStatusUseCaseProvider,
      Provider<GetAlarmByIdUseCase> getAlarmUseCaseProvider,
      Provider<RemoveTemporaryPlaylistUseCase> removeTemporaryTracksUseCaseProvider,
      Provider<SaveTemporaryPlaylistUseCase> saveTemporaryTracksUseCaseProvider,
      Provider<TrackingStatusHolder> sleepTrackingObserverProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<SleepController> sleepServiceLauncherProvider,
      Provider<ClockTicker> timeObserverProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<TimerSettings> settingsProvider, Provider<PermissionHelper> permissionUtilProvider,
      Provider<InactivityWatcher> liteModeManagerProvider,
      Provider<SleepSession> sleepStatsCollectorProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<SoundCatalog> builtInSoundsProvider,
      Provider<GetAllPlaylistTracks> getPlaylistUseCaseProvider,
      Provider<MainNavigator> navigatorProvider, Provider<AdsController> adManagerProvider,
      Provider<MusicTrackMapper> musicTrackParcelableMapperProvider,
      Provider<PremiumPrefs> inAppPrefsProvider, Provider<Context> contextProvider) {
    // The fields are final and set once, so a factory's wiring never changes after construction.
    this.module = module;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
    this.alarmStatusUseCaseProvider = alarmStatusUseCaseProvider;
    this.getAlarmUseCaseProvider = getAlarmUseCaseProvider;
    this.removeTemporaryTracksUseCaseProvider = removeTemporaryTracksUseCaseProvider;
    this.saveTemporaryTracksUseCaseProvider = saveTemporaryTracksUseCaseProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.sleepTimerControllerProvider = sleepTimerControllerProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.timeObserverProvider = timeObserverProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.settingsProvider = settingsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.liteModeManagerProvider = liteModeManagerProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.adManagerProvider = adManagerProvider;
    this.musicTrackParcelableMapperProvider = musicTrackParcelableMapperProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call creates a new presenter instance. The factory caches nothing, so any sharing must
   * come from scoping applied around it.
   */
  @Override
  public BasePresenter get() {
    // Arguments are evaluated left to right, so the provider get() calls run in this order. A
    // provider that throws stops construction before the module is reached and before any later
    // providers are queried.
    BasePresenter instance = module.provideSleepTrackingPresenter(getWeatherUseCaseProvider.get(), alarmStatusUseCaseProvider.get(), getAlarmUseCaseProvider.get(), removeTemporaryTracksUseCaseProvider.get(), saveTemporaryTracksUseCaseProvider.get(), sleepTrackingObserverProvider.get(), sleepTimerControllerProvider.get(), sleepServiceLauncherProvider.get(), timeObserverProvider.get(), mainSchedulerProvider.get(), settingsProvider.get(), permissionUtilProvider.get(), liteModeManagerProvider.get(), sleepStatsCollectorProvider.get(), timeFormatterProvider.get(), builtInSoundsProvider.get(), getPlaylistUseCaseProvider.get(), navigatorProvider.get(), adManagerProvider.get(), musicTrackParcelableMapperProvider.get(), inAppPrefsProvider.get(), contextProvider.get());
    // checkNotNull returns the instance unchanged when it is non-null; otherwise it throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the module plus the same twenty-two providers in
   * the same order.
   */
  public static SleepTrackingPresenterFactory create(SleepModule module,
      Provider<AlarmScheduleLoader> getWeatherUseCaseProvider,
      Provider<AlarmStatusUseCase> alarmStatusUseCaseProvider,
      Provider<GetAlarmByIdUseCase> getAlarmUseCaseProvider,
      Provider<RemoveTemporaryPlaylistUseCase> removeTemporaryTracksUseCaseProvider,
      Provider<SaveTemporaryPlaylistUseCase> saveTemporaryTracksUseCaseProvider,
      Provider<TrackingStatusHolder> sleepTrackingObserverProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<SleepController> sleepServiceLauncherProvider,
      Provider<ClockTicker> timeObserverProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<TimerSettings> settingsProvider, Provider<PermissionHelper> permissionUtilProvider,
      Provider<InactivityWatcher> liteModeManagerProvider,
      Provider<SleepSession> sleepStatsCollectorProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<SoundCatalog> builtInSoundsProvider,
      Provider<GetAllPlaylistTracks> getPlaylistUseCaseProvider,
      Provider<MainNavigator> navigatorProvider, Provider<AdsController> adManagerProvider,
      Provider<MusicTrackMapper> musicTrackParcelableMapperProvider,
      Provider<PremiumPrefs> inAppPrefsProvider, Provider<Context> contextProvider) {
    // Creates a fresh factory per call. This method neither caches nor reuses any instance.
    return new SleepTrackingPresenterFactory(module, getWeatherUseCaseProvider, alarmStatusUseCaseProvider, getAlarmUseCaseProvider, removeTemporaryTracksUseCaseProvider, saveTemporaryTracksUseCaseProvider, sleepTrackingObserverProvider, sleepTimerControllerProvider, sleepServiceLauncherProvider, timeObserverProvider, mainSchedulerProvider, settingsProvider, permissionUtilProvider, liteModeManagerProvider, sleepStatsCollectorProvider, timeFormatterProvider, builtInSoundsProvider, getPlaylistUseCaseProvider, navigatorProvider, adManagerProvider, musicTrackParcelableMapperProvider, inAppPrefsProvider, contextProvider);
  }
}
