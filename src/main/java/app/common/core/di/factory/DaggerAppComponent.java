/*
 * Wires the app's object graph. initialize creates one provider per dependency, wrapping the
 * shared ones in DoubleCheck so each is built once, on its first get. The inject methods apply
 * member injectors to app entry points such as services, receivers and App itself.
 * plus(app.di.AppModule) creates an ActivityComponent that reuses these providers and adds its own
 * per-activity instances. Its plus and add methods return small injectors whose presenter
 * providers are built once per call and shared by every fragment they fill. Construction goes
 * through Builder, which requires an AppModule.
 */
package app.common.core.di.factory;

import android.app.Application;
import android.content.Context;

import androidx.work.ListenableWorker;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.ad.InterstitialController;
import com.brivirel.gm.ad.NativeAdManager;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiver;
import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiverInjector;
import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.alarm.impl.AlarmScheduler;
import com.brivirel.gm.alarm.impl.TimeChangesReceiver;
import com.brivirel.gm.alarm.impl.TimeChangesReceiverInjector;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.alarms.impl.ExpandableWeatherController;
import com.brivirel.gm.alarms.impl.ViewMembersInjector;
import com.brivirel.gm.app.App;
import com.brivirel.gm.app.AppMembersInjector;
import com.brivirel.gm.common.fragment.GmHelpFragment;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.common.fragment.core.BaseFragmentMembersInjector;
import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.main.impl.MainActivityMembersInjector;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.reminder.impl.ReminderServiceMembersInjector;
import com.brivirel.gm.ring.impl.AlarmRingActivityMembersInjector;
import com.brivirel.gm.ring.impl.RingFragment;
import com.brivirel.gm.ring.impl.RingService;
import com.brivirel.gm.ring.impl.RingServiceMembersInjector;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.settings.domain.DeleteOldSnoresUseCaseFactory;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorker;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorkerFactory;
import com.brivirel.gm.settings.domain.SnoreFilesSizeUseCaseFactory;
import com.brivirel.gm.sleep.impl.service.SleepController;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.sleep.impl.service.SleepServiceMembersInjector;
import com.brivirel.gm.sleeptimer.impl.LauncherFactory;
import com.brivirel.gm.sleeptimer.impl.SleepTimerService;
import com.brivirel.gm.sleeptimer.impl.SleepTimerServiceInjector;
import com.brivirel.gm.weather.impl.WeatherWorker;
import com.brivirel.gm.weather.impl.WeatherWorkerFactory_Factory;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.alarm.data.AlarmDataSource;
import app.alarm.data.AlarmRepository;
import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.ItemDataSource;
import app.alarm.data.ItemOrderRepository;
import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import app.alarm.data.SnoreDataSource;
import app.alarm.dialog.AlarmNotifier_MembersInjector;
import app.alarm.dialog.AlarmScreenData_MembersInjector;
import app.alarm.dialog.AlarmScreenPresenter_MembersInjector;
import app.alarm.dialog.AlarmSettingsFragment;
import app.alarm.dialog.AlarmSettingsPresenter_MembersInjector;
import app.alarm.dialog.AlarmSoundPickerFragment;
import app.alarm.dialog.AlarmSoundPickerFragment_MembersInjector;
import app.alarm.dialog.MusicTrackFragment;
import app.alarm.dialog.MusicTrackFragment_MembersInjector;
import app.alarm.dialog.SoundPickerFragment;
import app.alarm.dialog.SoundPickerFragment_MembersInjector;
import app.alarm.dialog.TimePickerDialogFragment;
import app.alarm.dialog.VolumeDialogFragment;
import app.alarm.dialog.WeekDaysDialog;
import app.alarm.dialog.WeekDaysFormatter;
import app.alarm.schedule.AlarmScheduleLoader;
import app.alarm.store.AlarmStatusStore;
import app.alarm.usecase.ComputeNextAlarmTimeUseCase;
import app.alarm.usecase.ComputeNextAlarmTimeUseCase_Factory;
import app.alarm.usecase.DeleteAlarmByIdUseCase;
import app.alarm.usecase.GetAlarmByIdUseCase;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.GetSortedAlarmsUseCase;
import app.alarm.usecase.GetSortedAlarmsUseCase_Factory;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.SetAlarmEnabledUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.common.core.di.workers.DaggerAwareWorkerFactory;
import app.core.prefs.AppLauncher;
import app.core.prefs.BatteryMonitor;
import app.core.prefs.CachedHttpClient;
import app.core.prefs.ClockTicker;
import app.core.prefs.RemoteSettingsLoader;
import app.core.prefs.ScreenLockActivityHook;
import app.core.prefs.SleepPreferences;
import app.core.prefs.VolumeController;
import app.di.ActivityHelperFactory;
import app.di.AlarmPresenterFactory;
import app.di.BannerHelperFactory;
import app.di.SleepDetectorFactory;
import app.di.SupportHelperFactory;
import app.di.WakeLockHelperFactory;
import app.di.alarm.AlarmManagerFactory;
import app.di.alarm.AlarmModule;
import app.di.alarm.AlarmServiceInjector;
import app.di.alarm.WakeLockFactory;
import app.di.alarmscreen.AlarmScreenModuleFactory;
import app.di.clock.ClockInjector;
import app.di.clock.ClockModule;
import app.di.clock.ClockModuleFactory;
import app.di.factory.AdLoaderFactory;
import app.di.factory.AdManagerFactory;
import app.di.factory.AlarmRepositoryFactory;
import app.di.factory.AlarmRepositoryFactory2;
import app.di.factory.AlarmSchedulerFactory;
import app.di.factory.AlarmServiceFactory;
import app.di.factory.AlarmServiceFactory2;
import app.di.factory.AlarmStatusUseCaseFactory;
import app.di.factory.AlarmTimeDataSourceFactory;
import app.di.factory.AlarmTimingsFactory;
import app.di.factory.AnalyticsFactory;
import app.di.factory.AppComponent;
import app.di.factory.AppModule;
import app.di.factory.ClockFactory;
import app.di.factory.ConfigFactory;
import app.di.factory.ConfigFactory2;
import app.di.factory.ConfigManager;
import app.di.factory.ContextRepositoryFactory;
import app.di.factory.DataStoreFactory;
import app.di.factory.DefaultStoreFactory;
import app.di.factory.DeleteAlarmByIdUseCaseFactory;
import app.di.factory.GetAlarmByIdUseCaseFactory;
import app.di.factory.GetAlarmsUseCaseFactory;
import app.di.factory.GetPlaylistByIdFactory;
import app.di.factory.GsonFactory;
import app.di.factory.GsonStorageFactory;
import app.di.factory.ItemOrderRepositoryFactory;
import app.di.factory.NativeAdManagerFactory;
import app.di.factory.OfferBinderFactory;
import app.di.factory.ParcelableFactory;
import app.di.factory.PreferencesFactory;
import app.di.factory.PrefsFactory;
import app.di.factory.PresenterFactory;
import app.di.factory.PresenterModule;
import app.di.factory.ProvideAlarmNotifierFactory;
import app.di.factory.ProvideAlarmScheduleLoaderFactory;
import app.di.factory.ProvideAppLauncherFactory;
import app.di.factory.ProvideApplicationFactory;
import app.di.factory.ProvideBatteryMonitorFactory;
import app.di.factory.ProvideExecutorFactory;
import app.di.factory.ProvideExecutorSchedulerFactory;
import app.di.factory.ProvideIoSchedulerFactory;
import app.di.factory.ProvideItemDataSourceFactory;
import app.di.factory.ProvideMainThreadSchedulerFactory;
import app.di.factory.ProvideNextAlarmNotifierFactory;
import app.di.factory.ProvidePremiumPrefsFactory;
import app.di.factory.ProvideReminderServiceLauncherFactory;
import app.di.factory.ProvideRemovePlaylistTracksFactory;
import app.di.factory.ProvideRingFactory;
import app.di.factory.ProvideSaveNewAlarmUseCaseFactory;
import app.di.factory.ProvideSingleThreadSchedulerFactory;
import app.di.factory.ProvideSleepPreferencesFactory;
import app.di.factory.ProvideSleepSessionFactory;
import app.di.factory.ProvideSleepStatMapperFactory;
import app.di.factory.ProvideSoundCatalogFactory;
import app.di.factory.ProvideTimerSettingsFactory;
import app.di.factory.ProvidesContextFactory;
import app.di.factory.ReminderFactory;
import app.di.factory.ReminderMapperFactory;
import app.di.factory.ReportFactory;
import app.di.factory.RingFactory;
import app.di.factory.RingHelperFactory;
import app.di.factory.RouterFactory;
import app.di.factory.ScheduleFactory;
import app.di.factory.ScheduleStoreFactory;
import app.di.factory.SchedulerFactory;
import app.di.factory.ServiceFactory;
import app.di.factory.SetAlarmEnabledUseCaseFactory;
import app.di.factory.SettingsFactory;
import app.di.factory.SettingsProviderFactory;
import app.di.factory.SleepAlarmSchedulerFactory;
import app.di.factory.SleepNoteDataSourceFactory;
import app.di.factory.SleepNoteMapperFactory;
import app.di.factory.SleepNoteRepositoryFactory;
import app.di.factory.SleepServiceFactory;
import app.di.factory.SleepServiceFactory2;
import app.di.factory.SleepServiceProvideFactory;
import app.di.factory.SleepSessionFactory;
import app.di.factory.SleepStatsFactory;
import app.di.factory.SleepStatsProviderFactory;
import app.di.factory.SleepTimerControllerFactory;
import app.di.factory.SleepTimerHelperFactory;
import app.di.factory.SleepTimerPresenterFactory;
import app.di.factory.SleepTimerServiceFactory;
import app.di.factory.SleepWakeLockFactory;
import app.di.factory.StorageDaoFactory;
import app.di.factory.StorageHelperFactory;
import app.di.factory.StorageRecordFactory;
import app.di.factory.StorageRepositoryFactory;
import app.di.factory.StorageStoreFactory;
import app.di.factory.SyncAdapterFactory;
import app.di.factory.TaskFactory;
import app.di.factory.TimerFactory;
import app.di.factory.TrackingStatusHolderFactory;
import app.di.factory.UpdateAlarmUseCaseFactory;
import app.di.factory.ViewModelFactory;
import app.di.factory.VolumeControllerFactory;
import app.di.factory.WeatherServiceFactory;
import app.di.home.AlarmListInjector;
import app.di.home.AlarmScreenDataFactory;
import app.di.home.AlarmScreenPresenterFactory;
import app.di.home.HomeModule;
import app.di.home.HomePresenterFactory;
import app.di.misc.MiscInjector;
import app.di.misc.MiscModule;
import app.di.playlist.PlaylistInjector;
import app.di.playlist.PlaylistModuleFactory;
import app.di.reminder.ReminderInjector;
import app.di.reminder.ReminderModule;
import app.di.reminder.ReminderModuleFactory;
import app.di.renlefen.RenleFenFactory;
import app.di.renlefen.RenleFenInjector;
import app.di.renlefen.RenleFenListFactory;
import app.di.renlefen.RenleFenListModule;
import app.di.renlefen.RenleFenModule;
import app.di.renlefen.SleepInjector;
import app.di.settings.AdapterProvider;
import app.di.settings.Configurator;
import app.di.snore.SnoreModuleFactory;
import app.di.snore2.SnoreFactory;
import app.di.time.TimeFactory;
import app.di.time.TimeInjector;
import app.di.time.TimeModule;
import app.gm.stats.ui.BrataDorFragment;
import app.gm.stats.ui.BrataDorFragmentInjector;
import app.gm.stats.ui.SleepDetailFragment;
import app.gm.stats.ui.SleepDetailFragmentInjector;
import app.gm.stats.ui.SleepDetailsInjector;
import app.gm.stats.ui.SleepStatsDemoFragment;
import app.gm.stats.ui.SleepStatsFragment;
import app.gm.stats.ui.SleepStatsInjector;
import app.gm.stats.ui.StatsFragment;
import app.gm.stats.ui.StatsFragmentMembersInjector;
import app.motion.SleepTrackingManager;
import app.motion.TrackingStatusHolder;
import app.notification.AlarmNotifier;
import app.playlist.TimerSettings;
import app.playlist.di.PlaylistListener;
import app.playlist.di.PlaylistPresenterFactory;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCase;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCaseFactory;
import app.playlist.usecase.SaveTemporaryPlaylistUseCaseFactory;
import app.premium.PremiumPrefs;
import app.reminder.ReminderServiceLauncher;
import app.renlefen.view.SleepNoteDialogMembersInjector;
import app.settings.fragment.AddMusicFragment;
import app.settings.fragment.AlarmMembersInjector;
import app.settings.fragment.AnalyticsMembersInjector;
import app.settings.fragment.AutoLockFragment;
import app.settings.fragment.BillingMembersInjector;
import app.settings.fragment.ChartMembersInjector;
import app.settings.fragment.KeepRecordingsFragment;
import app.settings.fragment.NightMusicFragment;
import app.settings.fragment.ProfileMembersInjector;
import app.settings.fragment.ReminderMembersInjector;
import app.settings.fragment.RemindersFragment;
import app.settings.fragment.ReportMembersInjector;
import app.settings.fragment.ScheduleMembersInjector;
import app.settings.fragment.SettingsFragment;
import app.settings.fragment.SleepAnalysisTypeFragment;
import app.settings.fragment.SleepGoalFragment;
import app.settings.fragment.ToggleMembersInjector;
import app.settings.fragment.WakeUpRangeFragment;
import app.sleep.alarm.AlarmTimings;
import app.sleep.di.SleepListener;
import app.sleep.di.SleepTrackingPresenterFactory;
import app.sleep.di2.SleepBaseModule;
import app.sleep.di2.SleepCycleInjector;
import app.sleep.di2.SleepDetailInjector;
import app.sleep.di2.SleepListModule;
import app.sleep.di2.SleepListPresenterFactory;
import app.sleep.di2.SnoreDetailInjector;
import app.sleep.di2.SnoreListInjector;
import app.sleep.di2.SnorePlayerFactory;
import app.sleep.di2.SnorePresenterFactory;
import app.sleep.di2.WeekStatsInjector;
import app.sleep.di2.WeekStatsModule;
import app.sleep.di2.WeekStatsPresenterFactory;
import app.sleep.notes.RenleFenLoaderFactory;
import app.sleep.notes.TrendCalculatorFactory;
import app.sleep.ui.InactivityWatcherFactory;
import app.sleep.ui.SleepTrackerFragment;
import app.sleep.ui.TimerPresenterFactory;
import app.sleep.ui.TimerPresenter_MembersInjector;
import app.sleep.ui.TimerPresenter_MembersInjector2;
import app.sleep.ui.VolumeSeekPresenterFactory;
import app.sleep.ui.VolumeSeekPresenter_MembersInjector;
import app.sleeptimer.data.AddPlaylistTracks;
import app.sleeptimer.data.GetAllPlaylistTracks;
import app.sleeptimer.data.GetPlaylistById;
import app.sleeptimer.data.RemovePlaylistTracks;
import app.sound.SoundCatalog;
import app.stats.weekly.DeleteAllSleepSnoresUseCase;
import app.stats.weekly.DeleteAllSleepSnoresUseCaseFactory;
import app.stats.weekly.DeleteSleepUseCaseFactory;
import app.stats.weekly.DeleteSnoreUseCaseFactory;
import app.stats.weekly.GetSleepsWithNotesUseCase;
import app.stats.weekly.GetSnoresUseCaseFactory;
import app.stats.weekly.WeekStatsUseCase;
import app.trends.di.TrendsModule;
import app.trends.di.TrendsPresenterFactory;
import app.trends.di.TrendsViewInjector;
import app.ui.navigation.MainNavigator;
import app.ui.settings.injection.FeatureMembersInjector;
import app.ui.settings.injection.SleepTimerDialogFragment;
import app.util.log.LogSink;
import app.util.log.Logger;
import app.util.log.LoggerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import e.f.a.e.s.activity.AdActivityInjector;
import e.f.a.e.s.activity.ImmersiveActivityInjector;
import e.f.a.sleep.data.LoadRenleFenFactory;
import e.f.a.sleep.data.LoadSleepNoteRelationsFactory;
import e.f.a.sleep.data.SleepNoteCreateFactory;
import e.f.a.sleep.data.SleepNoteRelationDeleteFactory;
import e.f.a.sleep.data.SleepNoteRelationInsertFactory;
import e.f.a.sleep.data.SleepNoteRemoveFactory;
import e.f.a.sleep.data.SleepNoteUpdateFactory;
import e.f.a.util.LongHolder;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;
import e.f.a.util.ValueStore;
import io.reactivex.Scheduler;
import sleep.session.SleepSessionSource;
import sleep.tracker.SleepSession;

/**
 * The app's component, written by hand in the shape Dagger generates: every binding comes from the
 * project's *Factory classes and every injection goes through its *MembersInjector classes. What
 * several parts share is one instance (DoubleCheck); everything else is built per request. The
 * activity component ({@link app.di.AppComponent}) and the alarm service's injector are built on
 * top of it with plus(...).
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Gives the module's application; several factories take it as Application rather than
     * Context.
     */
    private Provider<Application> applicationProvider;
    /**
     * The module's application wrapped as a fixed Context; every factory that takes a context gets
     * this provider.
     */
    private Provider<Context> contextProvider;

    // One instance each for the whole app
    private Provider<SoundCatalog> soundCatalogProvider;
    private Provider<TimerSettings> timerSettingsProvider;
    /**
     * The ads controller and several screen presenters receive this one premium state.
     */
    private Provider<PremiumPrefs> premiumPrefsProvider;
    private Provider<SleepPreferences> sleepPreferencesProvider;
    private Provider<InterstitialController> interstitialControllerProvider;
    private Provider<AdsController> adsControllerProvider;
    /**
     * Holds the Provider of the shared TimeProvider and is passed nearly everywhere a clock is
     * needed.
     */
    private Provider<TimeProvider> timeProvider;
    private Provider<AppLauncher> appLauncherProvider;
    private Provider<CachedHttpClient> cachedHttpClientProvider;
    private Provider<RemoteSettingsLoader> remoteSettingsLoaderProvider;
    private Provider<ScreenLockActivityHook> screenLockActivityHookProvider;
    private Provider<TimeFormatter> timeFormatterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<LogSink> logSinkProvider;
    /**
     * One ring state: the alarm list presenter, ring screen, notifier and alarm controller all
     * receive this provider, so they share one holder.
     */
    private Provider<RingStateHolder> ringStateHolderProvider;
    /**
     * One tracking-status holder: AlarmListPresenterImpl watches its stream, while the sleep
     * manager and the notification receiver use the same instance.
     */
    private Provider<TrackingStatusHolder> trackingStatusHolderProvider;
    /**
     * A single SleepSession, shared by the tracking manager, the services and several screens.
     */
    private Provider<SleepSession> sleepSessionProvider;
    private Provider<LongHolder> longHolderProvider;
    private Provider<ClockTicker> clockTickerProvider;
    private Provider<AlarmNotifier> alarmNotifierProvider;
    private Provider<AlarmStatusStore> alarmStatusStoreProvider;
    /**
     * The executor scheduler is built over this executor, and SleepService receives both.
     */
    private Provider<Executor> executorProvider;
    /**
     * Built from App's config subject on its first request; see initialize.
     */
    private Provider<ConfigManager> configManagerProvider;

    // Mappers and data sources
    private Provider<MusicTrackMapper> musicTrackMapperProvider;
    private Provider<AlarmDataSource> alarmDataSourceProvider;
    private Provider<AlarmRepository> alarmRepositoryProvider;
    private Provider<SleepRepository> sleepRepositoryProvider;
    private Provider<SleepNoteDataSource> sleepNoteDataSourceProvider;
    private Provider<SleepNoteRepository> sleepNoteRepositoryProvider;
    private Provider<SnoreDataSource> snoreDataSourceProvider;
    private Provider<ItemDataSource> itemDataSourceProvider;
    private Provider<ItemOrderRepository> itemOrderRepositoryProvider;
    private Provider<AlarmTimeDataSource> alarmTimeDataSourceProvider;

    // Alarms
    private Provider<AlarmScheduler> alarmSchedulerProvider;
    private Provider<AlarmLauncher> alarmLauncherProvider;
    /**
     * Fully qualified because another AlarmRepository type is imported; this one is built from the
     * alarm data source, the status store and the clock.
     */
    private Provider<app.main.core.alarm.alarmrepo.AlarmRepository> alarmMasterProvider;
    private Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider;
    /**
     * Fully qualified to tell it from the imported app.notification.AlarmNotifier; this is the one
     * AlarmListPresenterImpl uses for time-until-alarm messages.
     */
    private Provider<app.alarm.dialog.AlarmNotifier> alarmToastHelperProvider;
    private Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider;
    private Provider<SaveNewAlarmUseCase> saveNewAlarmUseCaseProvider;
    private Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;
    private Provider<GetAlarmByIdUseCase> getAlarmByIdUseCaseProvider;
    private Provider<DeleteAlarmByIdUseCase> deleteAlarmByIdUseCaseProvider;
    private Provider<SetAlarmEnabledUseCase> setAlarmEnabledUseCaseProvider;
    private Provider<GetSortedAlarmsUseCase> getSortedAlarmsUseCaseProvider;
    /**
     * An unscoped loader over the item data source and clock, used by the home, ring and tracking
     * screens.
     */
    private Provider<AlarmScheduleLoader> alarmScheduleLoaderProvider;
    private Provider<WeekDaysFormatter> weekDaysFormatterProvider;

    // Platform helpers and schedulers
    private Provider<SleepController> sleepControllerProvider;
    private Provider<ReminderServiceLauncher> reminderServiceLauncherProvider;
    private Provider<PermissionHelper> permissionHelperProvider;
    private Provider<BatteryMonitor> batteryMonitorProvider;
    private Provider<VolumeController> volumeControllerProvider;
    /**
     * The main and IO scheduler providers are unscoped, while the single-thread and executor
     * schedulers are shared.
     */
    private Provider<Scheduler> mainSchedulerProvider;
    private Provider<Scheduler> ioSchedulerProvider;
    private Provider<Scheduler> singleThreadSchedulerProvider;
    private Provider<Scheduler> executorSchedulerProvider;
    private Provider<AlarmTimings> alarmTimingsProvider;

    // Sleep records, statistics and notes
    private Provider<WeekStatsUseCase> weekStatsUseCaseProvider;
    private Provider<SleepSessionSource> sleepSessionSourceProvider;
    private Provider<GetSleepsWithNotesUseCase> getSleepsWithNotesUseCaseProvider;
    private Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider;

    // Playlists and the sleep timer
    private Provider<AddPlaylistTracks> addPlaylistTracksProvider;
    private Provider<GetAllPlaylistTracks> getAllPlaylistTracksProvider;
    private Provider<GetPlaylistById> getPlaylistByIdProvider;
    private Provider<RemovePlaylistTracks> removePlaylistTracksProvider;
    private Provider<RemoveTemporaryPlaylistUseCase> removeTemporaryPlaylistUseCaseProvider;
    private Provider<app.main.core.sleeptimer.engine.SleepTimerController> sleepTimerControllerProvider;

    // Sleep tracking
    private Provider<SleepTrackingManager> sleepTrackingManagerProvider;

    /**
     * Provides the worker factory that App is injected with; it is filled at the end of
     * initialize.
     */
    private Provider<DaggerAwareWorkerFactory> workerFactoryProvider;

    /**
     * Private: instances come only from Builder.build(), which checks the module first.
     */
    private DaggerAppComponent(AppModule appModule) {
        initialize(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters. Each factory captures the provider fields it is given when it is
     * created, so a field passed before its own assignment would be captured as null. Nothing is
     * built here: DoubleCheck providers build their instance on the first get and return it
     * afterwards, while unwrapped factories build a new object per get.
     */
    private void initialize(final AppModule appModule) {
        applicationProvider = ProvideApplicationFactory.create(appModule);
        // The cast fixes the application as the Context, so every context handed out here is the
        // application context.
        contextProvider = InstanceFactory.create((Context) appModule.getApplication());

        // The shared catalogue; the timer settings below take it, so it must be assigned first.
        soundCatalogProvider = DoubleCheck.provider(ProvideSoundCatalogFactory.create());
        timerSettingsProvider = DoubleCheck.provider(ProvideTimerSettingsFactory.create(contextProvider, soundCatalogProvider));
        premiumPrefsProvider = DoubleCheck.provider(ProvidePremiumPrefsFactory.create(contextProvider));
        sleepPreferencesProvider = DoubleCheck.provider(ProvideSleepPreferencesFactory.create(contextProvider));
        interstitialControllerProvider = DoubleCheck.provider(AdLoaderFactory.create());
        // Combines the application, the interstitial controller and both preference stores, so
        // those four are assigned above it.
        adsControllerProvider = DoubleCheck.provider(AdManagerFactory.create(applicationProvider, interstitialControllerProvider, premiumPrefsProvider, sleepPreferencesProvider));
        // Fully qualified to pick app.di.factory.AlarmManagerFactory rather than the imported
        // app.di.alarm one used in plus(AlarmModule).
        timeProvider = DoubleCheck.provider(app.di.factory.AlarmManagerFactory.create(contextProvider));
        appLauncherProvider = DoubleCheck.provider(ProvideAppLauncherFactory.create(applicationProvider));
        cachedHttpClientProvider = DoubleCheck.provider(ContextRepositoryFactory.create(contextProvider));
        // Depends on the shared HTTP client and the timer settings, so both come before it.
        remoteSettingsLoaderProvider = DoubleCheck.provider(PreferencesFactory.create(contextProvider, cachedHttpClientProvider, timerSettingsProvider));
        screenLockActivityHookProvider = DoubleCheck.provider(SettingsProviderFactory.create(remoteSettingsLoaderProvider));
        timeFormatterProvider = DoubleCheck.provider(ClockFactory.getInstance());
        gsonProvider = DoubleCheck.provider(GsonFactory.getInstance());
        logSinkProvider = DoubleCheck.provider(SettingsFactory.getInstance());
        ringStateHolderProvider = DoubleCheck.provider(RingHelperFactory.create());
        // Takes the sleep preferences, so they are assigned first.
        trackingStatusHolderProvider = DoubleCheck.provider(TrackingStatusHolderFactory.create(sleepPreferencesProvider));
        sleepSessionProvider = DoubleCheck.provider(ProvideSleepSessionFactory.create());
        longHolderProvider = DoubleCheck.provider(TimerFactory.getInstance());
        // Not wrapped in DoubleCheck, so nothing is shared here; every request goes to the
        // factory.
        clockTickerProvider = AlarmRepositoryFactory2.create(timeProvider);
        // Notifications need the formatter and the ring state, both assigned above.
        alarmNotifierProvider = DoubleCheck.provider(ProvideAlarmNotifierFactory.create(contextProvider, timeFormatterProvider, ringStateHolderProvider));
        alarmStatusStoreProvider = DoubleCheck.provider(DataStoreFactory.create(contextProvider, gsonProvider));
        executorProvider = DoubleCheck.provider(ProvideExecutorFactory.create());
        // The remote config arrives through the subject App hands to its configurator.
        configManagerProvider = DoubleCheck.provider(new Provider<ConfigManager>() {
            @Override
            public ConfigManager get() {
                // The cast to App runs at the first get, so the module's application must be an
                // App; DoubleCheck then keeps the one ConfigManager.
                return new ConfigManager(((App) appModule.getApplication()).getHoustonConfigSubject());
            }
        });

        musicTrackMapperProvider = DoubleCheck.provider(ParcelableFactory.getInstance());
        // Each data source and repository below is shared. The store factories passed in are
        // created inline and not kept in fields.
        alarmDataSourceProvider = DoubleCheck.provider(SyncAdapterFactory.create(ScheduleStoreFactory.getInstance()));
        alarmRepositoryProvider = DoubleCheck.provider(StorageRepositoryFactory.create(StorageStoreFactory.create()));
        // Sleep records: the weekly stats, trends, sleep lists and tracking manager all read this
        // one repository.
        sleepRepositoryProvider = DoubleCheck.provider(StorageDaoFactory.create(StorageHelperFactory.create()));
        sleepNoteDataSourceProvider = DoubleCheck.provider(SleepNoteDataSourceFactory.create(ConfigFactory.create()));
        sleepNoteRepositoryProvider = DoubleCheck.provider(SleepNoteRepositoryFactory.create(SleepNoteMapperFactory.create()));
        // Reaches the shared Gson instance through GsonStorageFactory.
        snoreDataSourceProvider = DoubleCheck.provider(StorageRecordFactory.create(GsonStorageFactory.create(gsonProvider)));
        // Also feeds the weather worker and the alarm schedule loader.
        itemDataSourceProvider = DoubleCheck.provider(ProvideItemDataSourceFactory.create(ProvideSleepStatMapperFactory.create()));
        itemOrderRepositoryProvider = DoubleCheck.provider(ItemOrderRepositoryFactory.create(ScheduleFactory.getInstance()));
        alarmTimeDataSourceProvider = DoubleCheck.provider(AlarmTimeDataSourceFactory.create(ReminderMapperFactory.create()));

        alarmSchedulerProvider = DoubleCheck.provider(AlarmSchedulerFactory.create(contextProvider));
        // Needs the context, clock and alarm scheduler. AlarmListPresenterImpl calls
        // refreshAlarmsAt on this shared instance.
        alarmLauncherProvider = DoubleCheck.provider(AlarmServiceFactory.create(contextProvider, timeProvider, alarmSchedulerProvider));
        // One alarm repository over the data source and status store; the next-alarm computation,
        // the home screen and the alarm service controller all read it.
        alarmMasterProvider = DoubleCheck.provider(app.main.core.alarm.alarmrepo.AlarmRepositoryFactory.create(timeProvider, alarmDataSourceProvider, alarmStatusStoreProvider));
        // Unscoped: a new computation object per request, all over the shared repository.
        computeNextAlarmTimeUseCaseProvider = ComputeNextAlarmTimeUseCase_Factory.create(alarmMasterProvider);
        mainSchedulerProvider = ProvideMainThreadSchedulerFactory.create();
        ioSchedulerProvider = ProvideIoSchedulerFactory.create();
        // The executor scheduler wraps the shared executor assigned above.
        singleThreadSchedulerProvider = DoubleCheck.provider(ProvideSingleThreadSchedulerFactory.create());
        executorSchedulerProvider = DoubleCheck.provider(ProvideExecutorSchedulerFactory.create(executorProvider));
        // The arguments go context, next-time computation, IO scheduler, main scheduler, clock.
        // Swapping the two schedulers still compiles but swaps the threads.
        alarmToastHelperProvider = ProvideNextAlarmNotifierFactory.create(contextProvider, computeNextAlarmTimeUseCaseProvider, ioSchedulerProvider, mainSchedulerProvider, timeProvider);
        // The seven alarm use cases are unscoped and all operate on the one shared alarm data
        // source.
        getAlarmsUseCaseProvider = GetAlarmsUseCaseFactory.create(alarmDataSourceProvider);
        saveNewAlarmUseCaseProvider = ProvideSaveNewAlarmUseCaseFactory.create(alarmDataSourceProvider);
        updateAlarmUseCaseProvider = UpdateAlarmUseCaseFactory.create(alarmDataSourceProvider);
        getAlarmByIdUseCaseProvider = GetAlarmByIdUseCaseFactory.create(alarmDataSourceProvider);
        deleteAlarmByIdUseCaseProvider = DeleteAlarmByIdUseCaseFactory.create(alarmDataSourceProvider);
        setAlarmEnabledUseCaseProvider = SetAlarmEnabledUseCaseFactory.create(alarmDataSourceProvider);
        getSortedAlarmsUseCaseProvider = GetSortedAlarmsUseCase_Factory.create(alarmDataSourceProvider);
        alarmScheduleLoaderProvider = ProvideAlarmScheduleLoaderFactory.create(itemDataSourceProvider, timeProvider);
        // The factory object is itself the Provider of WeekDaysFormatter; without DoubleCheck, it
        // is not shared.
        weekDaysFormatterProvider = new AlarmServiceFactory2(contextProvider, timeProvider);

        sleepControllerProvider = DoubleCheck.provider(SleepServiceFactory.create(contextProvider));
        reminderServiceLauncherProvider = DoubleCheck.provider(ProvideReminderServiceLauncherFactory.create(contextProvider));
        permissionHelperProvider = DoubleCheck.provider(PrefsFactory.create(contextProvider));
        batteryMonitorProvider = DoubleCheck.provider(ProvideBatteryMonitorFactory.create(contextProvider));
        // Unscoped, unlike the other platform helpers.
        volumeControllerProvider = VolumeControllerFactory.create(contextProvider);
        // Reads the tracking-status holder, which must be assigned before this line.
        alarmTimingsProvider = DoubleCheck.provider(AlarmTimingsFactory.create(trackingStatusHolderProvider));

        // Weekly statistics come from the sleep repository and the clock; AlarmListPresenterImpl
        // only checks whether the list is empty.
        weekStatsUseCaseProvider = SleepStatsFactory.create(sleepRepositoryProvider, timeProvider);
        // An unscoped session source over the sleep repository; MainActivity and the trends
        // presenter request it.
        sleepSessionSourceProvider = ConfigFactory2.create(sleepRepositoryProvider);
        // Combines the sleep repository with both note stores.
        getSleepsWithNotesUseCaseProvider = SleepSessionFactory.create(sleepRepositoryProvider, sleepNoteDataSourceProvider, sleepNoteRepositoryProvider);
        // Takes the application as well as the snore source; the sleep-delete use case, the snore
        // list and the sleep session repository reuse this provider.
        deleteAllSleepSnoresUseCaseProvider = DeleteAllSleepSnoresUseCaseFactory.create(snoreDataSourceProvider, applicationProvider);

        // Every playlist use case works on the one shared item-order repository.
        addPlaylistTracksProvider = RouterFactory.create(itemOrderRepositoryProvider);
        getAllPlaylistTracksProvider = SleepStatsProviderFactory.create(itemOrderRepositoryProvider);
        getPlaylistByIdProvider = GetPlaylistByIdFactory.create(itemOrderRepositoryProvider);
        removePlaylistTracksProvider = ProvideRemovePlaylistTracksFactory.create(itemOrderRepositoryProvider);
        removeTemporaryPlaylistUseCaseProvider = RemoveTemporaryPlaylistUseCaseFactory.create(itemOrderRepositoryProvider);
        // The main thread first, then the one the playlist is read on.
        var playlistProviderFactory = SleepTimerControllerFactory.create(itemOrderRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, permissionHelperProvider);
        var sleepTimerSoundsFactory = SleepTimerHelperFactory.create(soundCatalogProvider, timerSettingsProvider);
        // The music player is shared, while the sounds, playlist and service-launcher factories
        // stay unscoped.
        var sleepTimerMusicPlayer = DoubleCheck.provider(LauncherFactory.create(contextProvider, timeProvider));
        var sleepTimerServiceLauncher = SleepTimerServiceFactory.create(contextProvider);
        // One sleep-timer controller for the app; the timer service, reminder service, alarm
        // controller and tracking screen all receive this provider.
        sleepTimerControllerProvider = DoubleCheck.provider(SleepTimerPresenterFactory.create(sleepTimerMusicPlayer, timerSettingsProvider, playlistProviderFactory, sleepTimerSoundsFactory, timeProvider, sleepTimerServiceLauncher, mainSchedulerProvider));

        // The locals below are unscoped providers that exist only to build the shared sleep
        // tracking manager, which SleepService receives; they are not kept in fields.
        var sleepAnalyzer = new ReminderFactory(timeProvider, permissionHelperProvider);
        var sleepDataSource = new PresenterFactory(alarmRepositoryProvider, alarmTimeDataSourceProvider, sleepAnalyzer, singleThreadSchedulerProvider);
        // The arguments are positional and must follow the order of TaskFactory's constructor.
        var sleepTracker = new TaskFactory(new ProvidesContextFactory(contextProvider), new DefaultStoreFactory(),
                new SchedulerFactory(contextProvider, timeProvider), timerSettingsProvider, timeProvider,
                alarmRepositoryProvider, snoreDataSourceProvider, singleThreadSchedulerProvider, alarmTimingsProvider,
                adsControllerProvider, permissionHelperProvider, sleepSessionProvider, sleepTimerControllerProvider);
        var sleepSessionRepository = new OfferBinderFactory(timeProvider, timerSettingsProvider, sleepRepositoryProvider,
                alarmTimeDataSourceProvider, deleteAllSleepSnoresUseCaseProvider, alarmTimingsProvider, sleepSessionProvider);
        // The two schedulers: IO first, then the main thread.
        sleepTrackingManagerProvider = DoubleCheck.provider(new ViewModelFactory(sleepSessionRepository, timeProvider, sleepTracker,
                sleepDataSource, alarmStatusStoreProvider, timerSettingsProvider, SleepAlarmSchedulerFactory.create(contextProvider),
                alarmLauncherProvider, sleepControllerProvider, appLauncherProvider, trackingStatusHolderProvider,
                ringStateHolderProvider, ioSchedulerProvider, mainSchedulerProvider, sleepPreferencesProvider, sleepSessionProvider));

        // Workers are looked up by their class name.
        final Map<String, Provider<? extends app.work.WorkerFactory<? extends ListenableWorker>>> workerFactories = new HashMap<>();
        // Keys are Class.getName() values, so the worker factory finds a worker's factory by its
        // fully qualified class name.
        workerFactories.put(RemoveSnoreFilesWorker.class.getName(),
                RemoveSnoreFilesWorkerFactory.create(contextProvider, snoreDataSourceProvider, timerSettingsProvider, timeProvider));
        workerFactories.put(WeatherWorker.class.getName(),
                WeatherWorkerFactory_Factory.create(contextProvider, itemDataSourceProvider, timerSettingsProvider,
                        WeatherServiceFactory.create(cachedHttpClientProvider)));
        // The map is complete before this provider exists, and DaggerAwareWorkerFactory is built
        // with it on the first get.
        workerFactoryProvider = DoubleCheck.provider(new Provider<DaggerAwareWorkerFactory>() {
            @Override
            public DaggerAwareWorkerFactory get() {
                return new DaggerAwareWorkerFactory(workerFactories);
            }
        });
    }

    @Override
    public void inject(App app) {
        // Every provider passed here is a shared one, so App gets the same instances as the rest
        // of the app.
        new AppMembersInjector(adsControllerProvider, timeProvider, appLauncherProvider, screenLockActivityHookProvider,
                soundCatalogProvider, workerFactoryProvider, premiumPrefsProvider, timerSettingsProvider,
                timeFormatterProvider).injectMembers(app);
    }

    @Override
    public void inject(SleepService sleepService) {
        // The two service-specific factories are created inline on each call; the rest are shared
        // providers.
        new SleepServiceMembersInjector(timeProvider, new SleepServiceFactory2(contextProvider),
                new SleepServiceProvideFactory(contextProvider), sleepPreferencesProvider, alarmNotifierProvider,
                sleepTrackingManagerProvider, executorSchedulerProvider, executorProvider).injectMembers(sleepService);
    }

    @Override
    public void inject(SleepTimerService sleepTimerService) {
        // Each get builds a new wake-lock holder from the application context.
        new SleepTimerServiceInjector(new Provider<com.brivirel.gm.sleep.impl.service.WakeLockHolder>() {
            @Override
            public com.brivirel.gm.sleep.impl.service.WakeLockHolder get() {
                return SleepWakeLockFactory.provideSleepWakeLock(contextProvider.get());
            }
        }, alarmNotifierProvider, sleepTimerControllerProvider).injectMembers(sleepTimerService);
    }

    @Override
    public void inject(ReminderService reminderService) {
        // The reminder service shares the status store, notifier and sleep-timer controller with
        // the alarm side.
        new ReminderServiceMembersInjector(alarmStatusStoreProvider, alarmNotifierProvider, timerSettingsProvider,
                timeProvider, trackingStatusHolderProvider, sleepTimerControllerProvider).injectMembers(reminderService);
    }

    @Override
    public void inject(RingService ringService) {
        // Each get builds a new AlarmPlayer from the context and the shared sound catalogue.
        new RingServiceMembersInjector(new Provider<com.brivirel.gm.ring.impl.AlarmPlayer>() {
            @Override
            public com.brivirel.gm.ring.impl.AlarmPlayer get() {
                return RingFactory.provideRing(contextProvider.get(), soundCatalogProvider.get());
            }
        }, new ServiceFactory(contextProvider), alarmDataSourceProvider, alarmNotifierProvider).injectMembers(ringService);
    }

    @Override
    public void inject(Logger logger) {
        // The logger receives only the shared log sink.
        new LoggerInjector(logSinkProvider).injectMembers(logger);
    }

    @Override
    public void inject(AlarmNotificationActionsReceiver alarmNotificationActionsReceiver) {
        // The notification-action receiver gets the tracking status, sleep controller, session and
        // alarm launcher, all shared.
        new AlarmNotificationActionsReceiverInjector(trackingStatusHolderProvider, sleepControllerProvider,
                sleepSessionProvider, alarmLauncherProvider).injectMembers(alarmNotificationActionsReceiver);
    }

    @Override
    public void inject(TimeChangesReceiver timeChangesReceiver) {
        new TimeChangesReceiverInjector(alarmLauncherProvider, timeFormatterProvider).injectMembers(timeChangesReceiver);
    }

    @Override
    public void inject(com.brivirel.gm.service.MyFirebaseMessagingService messagingService) {
        // The messaging service receives only the shared notifier.
        new com.brivirel.gm.service.MyFirebaseMessagingServiceInjector(alarmNotifierProvider).injectMembers(messagingService);
    }

    /**
     * The alarm service's injector: its wake lock, the alarm controller and the notifications.
     */
    @Override
    public AlarmServiceInjector plus(AlarmModule module) {
        // The controller and wake-lock providers are created once per plus call and reused by
        // every injectAlarmService on the returned injector.
        final var alarmController = AlarmManagerFactory.create(alarmMasterProvider,
                ProvideRingFactory.create(contextProvider, appLauncherProvider, alarmNotifierProvider), timeProvider,
                AlarmRepositoryFactory.create(alarmNotifierProvider), alarmSchedulerProvider, sleepTimerControllerProvider,
                ringStateHolderProvider);
        // A new wake-lock provider per plus call, made from the application context.
        final var wakeLock = WakeLockFactory.create(contextProvider);
        return new AlarmServiceInjector() {
            @Override
            public void injectAlarmService(AlarmService alarmService) {
                // The fully qualified members injector here is distinct from the app.di.alarm
                // interface this method returns.
                new com.brivirel.gm.alarm.impl.AlarmServiceInjector(wakeLock, alarmController, alarmNotifierProvider)
                        .injectMembers(alarmService);
            }
        };
    }

    @Override
    public app.di.AppComponent plus(app.di.AppModule module) {
        // A new ActivityComponent per call, so per-activity instances are never shared between two
        // activities.
        return new ActivityComponent(module);
    }

    @Override
    public ConfigManager getConfigManager() {
        // The first call creates the ConfigManager, which is when the App cast in initialize runs.
        return configManagerProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module fails here with a NullPointerException rather than later, in build().
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when appModule was never set.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }

    /**
     * The component of one MainActivity: its navigator, banner, screen lock, screen results and
     * alarm list are one instance each for that activity, and every fragment and dialog of the
     * activity injects from here.
     */
    private final class ActivityComponent implements app.di.AppComponent {
        /**
         * The constructor wraps each provider below in DoubleCheck, making it one instance per
         * activity component.
         */
        private final Provider<MainNavigator> navigatorProvider;
        private final Provider<AdBannerHelper> bannerHelperProvider;
        private final Provider<com.brivirel.gm.sleep.impl.service.WakeLockHolder> screenWakeLockProvider;
        private final Provider<app.core.prefs.ScreenLockController> screenLockControllerProvider;
        private final Provider<ValueStore> valueStoreProvider;
        private final Provider<app.alarm.list.AlarmListPresenter> alarmListPresenterProvider;

        private ActivityComponent(app.di.AppModule module) {
            // The navigator comes from the module, so it belongs to this activity.
            navigatorProvider = DoubleCheck.provider(ActivityHelperFactory.create(module));
            // A banner helper per activity, over the app-wide ads controller.
            bannerHelperProvider = DoubleCheck.provider(BannerHelperFactory.create(module, adsControllerProvider));
            // The screen-lock controller on the next line is built over this wake lock, so it is
            // assigned first.
            screenWakeLockProvider = DoubleCheck.provider(WakeLockHelperFactory.create(module, contextProvider));
            screenLockControllerProvider = DoubleCheck.provider(SleepDetectorFactory.create(module, batteryMonitorProvider,
                    timeProvider, timerSettingsProvider, mainSchedulerProvider, screenWakeLockProvider));
            // A per-activity value store; the sound picker and the alarm settings presenter read
            // the same one.
            valueStoreProvider = DoubleCheck.provider(SupportHelperFactory.create(module));
            // One AlarmListPresenter per activity. After the module, its arguments follow the
            // order of AlarmListPresenterImpl's constructor.
            alarmListPresenterProvider = DoubleCheck.provider(AlarmPresenterFactory.create(module, getAlarmsUseCaseProvider,
                    saveNewAlarmUseCaseProvider, updateAlarmUseCaseProvider, getSortedAlarmsUseCaseProvider,
                    weekStatsUseCaseProvider, trackingStatusHolderProvider, ringStateHolderProvider, alarmLauncherProvider,
                    timeProvider, soundCatalogProvider, timerSettingsProvider, alarmToastHelperProvider));
        }

        /**
         * The members every fragment inherits: its banner and the ad manager.
         */
        private void injectBaseFragment(BaseFragment fragment) {
            // Called first by every fragment injection below, so the banner and ad manager are set
            // before the fragment's own members.
            new BaseFragmentMembersInjector(bannerHelperProvider, adsControllerProvider).injectMembers(fragment);
        }

        @Override
        public void inject(MainActivity activity) {
            // Three injectors run in turn: the ad activity members, the immersive activity
            // members, then MainActivity's own.
            new AdActivityInjector(adsControllerProvider, bannerHelperProvider).injectMembers(activity);
            new ImmersiveActivityInjector(appLauncherProvider).injectMembers(activity);
            // The screen-lock controller passed here is the same per-activity instance that
            // RingFragment receives.
            new MainActivityMembersInjector(alarmLauncherProvider, timeProvider, ringStateHolderProvider,
                    sleepControllerProvider, weekDaysFormatterProvider, sleepSessionProvider, sleepPreferencesProvider,
                    screenLockControllerProvider, premiumPrefsProvider, alarmListPresenterProvider,
                    reminderServiceLauncherProvider, trackingStatusHolderProvider, longHolderProvider,
                    timeFormatterProvider, sleepSessionSourceProvider, getSleepsWithNotesUseCaseProvider)
                    .injectMembers(activity);
        }

        @Override
        public void inject(GmHelpFragment gmHelpFragment) {
            // The help fragment needs only the base-fragment members.
            injectBaseFragment(gmHelpFragment);
        }

        @Override
        public AlarmListInjector alarmList(HomeModule injectionModule) {
            // Created once per alarmList call and shared by every AlarmsFragment the returned
            // injector fills.
            final var presenter = HomePresenterFactory.create(injectionModule, alarmScheduleLoaderProvider,
                    getAlarmsUseCaseProvider, setAlarmEnabledUseCaseProvider, saveNewAlarmUseCaseProvider,
                    removeTemporaryPlaylistUseCaseProvider, alarmLauncherProvider, sleepControllerProvider,
                    clockTickerProvider, timeProvider, alarmMasterProvider, timerSettingsProvider, mainSchedulerProvider,
                    permissionHelperProvider, sleepSessionProvider, sleepPreferencesProvider, alarmToastHelperProvider);
            return new AlarmListInjector() {
                @Override
                public void injectAlarmList(AlarmsFragment fragment) {
                    injectBaseFragment(fragment);
                    // ExpandableWeatherController::new serves as a Provider, building a new
                    // controller on every get.
                    new ViewMembersInjector(timeProvider, ExpandableWeatherController::new, alarmMasterProvider, presenter,
                            navigatorProvider, timerSettingsProvider, alarmTimingsProvider, permissionHelperProvider,
                            timeFormatterProvider).injectMembers(fragment);
                }
            };
        }

        @Override
        public app.di.home.AlarmScreenInjector plus(app.di.home.AlarmScreenModule injectionModule) {
            // Built with new rather than create; the settings fragment's presenter takes the alarm
            // use cases, the value store and the ads controller.
            final var presenter = new AlarmScreenPresenterFactory(getAlarmByIdUseCaseProvider, updateAlarmUseCaseProvider,
                    saveNewAlarmUseCaseProvider, deleteAlarmByIdUseCaseProvider, valueStoreProvider, timeProvider,
                    soundCatalogProvider, timerSettingsProvider, alarmLauncherProvider, adsControllerProvider,
                    alarmToastHelperProvider);
            return new app.di.home.AlarmScreenInjector() {
                @Override
                public void injectAlarmScreen(AlarmSettingsFragment fragment) {
                    injectBaseFragment(fragment);
                    // AlarmScreenDataFactory.create() is made inline on each injection.
                    new AlarmScreenData_MembersInjector(AlarmScreenDataFactory.create(), presenter, weekDaysFormatterProvider,
                            navigatorProvider, timeFormatterProvider).injectMembers(fragment);
                }
            };
        }

        @Override
        public ClockInjector plus(ClockModule injectionModule) {
            final var presenter = ClockModuleFactory.create(injectionModule, timerSettingsProvider, timeFormatterProvider,
                    applicationProvider);
            return new ClockInjector() {
                @Override
                public void inject(AutoLockFragment fragment) {
                    injectBaseFragment(fragment);
                    new ProfileMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public PlaylistInjector plus(app.di.playlist.PlaylistModule injectionModule) {
            final var presenter = PlaylistModuleFactory.create(injectionModule, applicationProvider, permissionHelperProvider,
                    navigatorProvider, mainSchedulerProvider, ioSchedulerProvider, addPlaylistTracksProvider);
            return new PlaylistInjector() {
                @Override
                public void inject(AddMusicFragment fragment) {
                    injectBaseFragment(fragment);
                    new ReminderMembersInjector(presenter, permissionHelperProvider).injectMembers(fragment);
                }
            };
        }

        @Override
        public app.di.snore.SnoreInjector plus(app.di.snore.SnoreModule injectionModule) {
            // The old-snore delete use case is built inline and used only by this presenter.
            final var presenter = SnoreModuleFactory.create(injectionModule, timerSettingsProvider, timeProvider,
                    DeleteOldSnoresUseCaseFactory.create(snoreDataSourceProvider, applicationProvider));
            return new app.di.snore.SnoreInjector() {
                @Override
                public void inject(KeepRecordingsFragment fragment) {
                    injectBaseFragment(fragment);
                    new AlarmMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public ReminderInjector add(ReminderModule injectionModule) {
            final var presenter = ReminderModuleFactory.create(injectionModule, timerSettingsProvider,
                    reminderServiceLauncherProvider);
            return new ReminderInjector() {
                @Override
                public void inject(RemindersFragment fragment) {
                    injectBaseFragment(fragment);
                    new ScheduleMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public app.di.alarmscreen.AlarmScreenInjector plus(app.di.alarmscreen.AlarmScreenModule injectionModule) {
            // Takes the clock-ticker provider, which is not wrapped in DoubleCheck.
            final var presenter = AlarmScreenModuleFactory.create(injectionModule, timeProvider, alarmLauncherProvider,
                    clockTickerProvider, sleepControllerProvider, trackingStatusHolderProvider, ringStateHolderProvider,
                    mainSchedulerProvider, ioSchedulerProvider, adsControllerProvider, longHolderProvider,
                    getAlarmByIdUseCaseProvider, alarmScheduleLoaderProvider, sleepSessionProvider, timerSettingsProvider);
            return new app.di.alarmscreen.AlarmScreenInjector() {
                @Override
                public void inject(RingFragment fragment) {
                    injectBaseFragment(fragment);
                    // RingFragment shares this activity's screen-lock controller and navigator.
                    new AlarmRingActivityMembersInjector(timeProvider, screenLockControllerProvider, navigatorProvider,
                            presenter, timeFormatterProvider).injectMembers(fragment);
                }
            };
        }

        @Override
        public app.di.snore2.SnoreInjector add(app.di.snore2.SnoreModule injectionModule) {
            // The snore-file size is computed by a use case created inline for this presenter.
            final var presenter = SnoreFactory.create(injectionModule, timerSettingsProvider, soundCatalogProvider,
                    timeFormatterProvider, permissionHelperProvider,
                    SnoreFilesSizeUseCaseFactory.create(snoreDataSourceProvider, applicationProvider), navigatorProvider,
                    premiumPrefsProvider, contextProvider);
            return new app.di.snore2.SnoreInjector() {
                @Override
                public void inject(SettingsFragment fragment) {
                    injectBaseFragment(fragment);
                    new ToggleMembersInjector(presenter, permissionHelperProvider).injectMembers(fragment);
                }
            };
        }

        @Override
        public MiscInjector add(MiscModule module) {
            // No presenter: the fragment receives only the base-fragment members.
            return new MiscInjector() {
                @Override
                public void inject(SleepAnalysisTypeFragment fragment) {
                    injectBaseFragment(fragment);
                }
            };
        }

        @Override
        public TimeInjector plus(TimeModule module) {
            final var presenter = TimeFactory.create(module, timerSettingsProvider, timeFormatterProvider);
            return new TimeInjector() {
                @Override
                public void inject(SleepGoalFragment fragment) {
                    injectBaseFragment(fragment);
                    new ChartMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public RenleFenInjector plus(RenleFenModule module) {
            // The note presenter gets separate load, create, update, remove and relation use
            // cases, each a new factory over the shared note repository or data source.
            final var presenter = RenleFenFactory.create(module, LoadRenleFenFactory.create(sleepNoteRepositoryProvider),
                    SleepNoteCreateFactory.create(sleepNoteRepositoryProvider),
                    SleepNoteUpdateFactory.create(sleepNoteRepositoryProvider), getSleepsWithNotesUseCaseProvider,
                    SleepNoteRelationInsertFactory.create(sleepNoteDataSourceProvider),
                    SleepNoteRelationDeleteFactory.create(sleepNoteDataSourceProvider),
                    LoadSleepNoteRelationsFactory.create(sleepNoteDataSourceProvider),
                    SleepNoteRemoveFactory.create(sleepNoteRepositoryProvider), mainSchedulerProvider, ioSchedulerProvider,
                    contextProvider);
            return new RenleFenInjector() {
                @Override
                public void inject(app.renlefen.view.RenleFenFragment fragment) {
                    injectBaseFragment(fragment);
                    new SleepNoteDialogMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public SleepInjector plus(RenleFenListModule module) {
            // The same note use cases as above, without the relation ones, created anew for this
            // presenter.
            final var presenter = RenleFenListFactory.create(module, LoadRenleFenFactory.create(sleepNoteRepositoryProvider),
                    SleepNoteCreateFactory.create(sleepNoteRepositoryProvider),
                    SleepNoteUpdateFactory.create(sleepNoteRepositoryProvider),
                    SleepNoteRemoveFactory.create(sleepNoteRepositoryProvider), mainSchedulerProvider, ioSchedulerProvider,
                    contextProvider);
            return new SleepInjector() {
                @Override
                public void inject(app.settings.fragment.RenleFenFragment fragment) {
                    injectBaseFragment(fragment);
                    new ReportMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public PlaylistListener plus(app.playlist.di.PlaylistModule playlistModule) {
            final var presenter = PlaylistPresenterFactory.create(playlistModule, premiumPrefsProvider, timerSettingsProvider,
                    soundCatalogProvider, timeFormatterProvider, navigatorProvider, musicTrackMapperProvider,
                    getAllPlaylistTracksProvider, removePlaylistTracksProvider, getPlaylistByIdProvider, contextProvider);
            return new PlaylistListener() {
                @Override
                public void onPlaylistChanged(NightMusicFragment fragment) {
                    injectBaseFragment(fragment);
                    new AnalyticsMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public SleepListener plus(app.sleep.di.SleepModule module) {
            // The tracking screen's presenter; its status use case and temporary-playlist save are
            // built inline.
            final var presenter = SleepTrackingPresenterFactory.create(module, alarmScheduleLoaderProvider,
                    AlarmStatusUseCaseFactory.create(new PresenterModule(), alarmStatusStoreProvider),
                    getAlarmByIdUseCaseProvider, removeTemporaryPlaylistUseCaseProvider,
                    SaveTemporaryPlaylistUseCaseFactory.create(itemOrderRepositoryProvider), trackingStatusHolderProvider,
                    sleepTimerControllerProvider, sleepControllerProvider, clockTickerProvider, mainSchedulerProvider,
                    timerSettingsProvider, permissionHelperProvider, InactivityWatcherFactory.create(timeProvider),
                    sleepSessionProvider, timeFormatterProvider, soundCatalogProvider, getAllPlaylistTracksProvider,
                    navigatorProvider, adsControllerProvider, musicTrackMapperProvider, premiumPrefsProvider, contextProvider);
            // Each get builds a VolumeSeekPresenter and injects its members before returning it,
            // so callers never receive an uninjected one.
            final var volumeSeekPresenter = new Provider<app.sleep.ui.VolumeSeekPresenter>() {
                @Override
                public app.sleep.ui.VolumeSeekPresenter get() {
                    var volumeSeek = VolumeSeekPresenterFactory.create();
                    new VolumeSeekPresenter_MembersInjector(volumeControllerProvider, timerSettingsProvider,
                            timeFormatterProvider).injectMembers(volumeSeek);
                    return volumeSeek;
                }
            };
            // The tracker panel follows the same pattern: built, injected, then returned.
            final var trackerPanel = new Provider<app.sleep.ui.SleepTrackerPanel>() {
                @Override
                public app.sleep.ui.SleepTrackerPanel get() {
                    var panel = TimerPresenterFactory.create();
                    new TimerPresenter_MembersInjector2(timeFormatterProvider, timerSettingsProvider).injectMembers(panel);
                    return panel;
                }
            };
            return new SleepListener() {
                @Override
                public void onSleepEvent(SleepTrackerFragment fragment) {
                    injectBaseFragment(fragment);
                    // These are passed as providers, and each get on them yields a fresh, injected
                    // presenter.
                    new TimerPresenter_MembersInjector(presenter, volumeSeekPresenter, timeFormatterProvider, trackerPanel,
                            timeProvider).injectMembers(fragment);
                }
            };
        }

        @Override
        public SleepCycleInjector plus(SleepListModule module) {
            // The sleep list presenter gets inline report, analytics, snore-list and delete use
            // cases.
            final var presenter = SleepListPresenterFactory.create(module,
                    ReportFactory.create(sleepRepositoryProvider, sleepNoteDataSourceProvider, sleepNoteRepositoryProvider),
                    AnalyticsFactory.create(alarmTimeDataSourceProvider), GetSnoresUseCaseFactory.create(snoreDataSourceProvider),
                    DeleteSleepUseCaseFactory.create(sleepRepositoryProvider, alarmTimeDataSourceProvider,
                            deleteAllSleepSnoresUseCaseProvider, sleepNoteDataSourceProvider),
                    mainSchedulerProvider, navigatorProvider, premiumPrefsProvider, permissionHelperProvider);
            return new SleepCycleInjector() {
                @Override
                public void inject(SleepStatsFragment target) {
                    injectBaseFragment(target);
                    new SleepStatsInjector(sleepSessionProvider, presenter, permissionHelperProvider, timeFormatterProvider)
                            .injectMembers(target);
                }
            };
        }

        @Override
        public SleepDetailInjector plus(app.sleep.di2.SleepModule module) {
            // The module is not read; the demo fragment gets only the navigator and the formatter.
            return new SleepDetailInjector() {
                @Override
                public void inject(SleepStatsDemoFragment target) {
                    injectBaseFragment(target);
                    new SleepDetailsInjector(navigatorProvider, timeFormatterProvider).injectMembers(target);
                }
            };
        }

        @Override
        public SnoreListInjector plus(app.sleep.di2.SnoreModule module) {
            final var presenter = SnorePresenterFactory.create(module, GetSnoresUseCaseFactory.create(snoreDataSourceProvider),
                    DeleteSnoreUseCaseFactory.create(snoreDataSourceProvider, applicationProvider),
                    deleteAllSleepSnoresUseCaseProvider, SnorePlayerFactory.create(module, contextProvider),
                    mainSchedulerProvider, navigatorProvider, premiumPrefsProvider);
            return new SnoreListInjector() {
                @Override
                public void inject(BrataDorFragment target) {
                    injectBaseFragment(target);
                    new BrataDorFragmentInjector(timeFormatterProvider, presenter).injectMembers(target);
                }
            };
        }

        @Override
        public SnoreDetailInjector plus(SleepBaseModule module) {
            return new SnoreDetailInjector() {
                @Override
                public void inject(SleepDetailFragment target) {
                    injectBaseFragment(target);
                    // Injects the navigator and the sleeps-with-notes use case; the module is not
                    // read.
                    new SleepDetailFragmentInjector(navigatorProvider, getSleepsWithNotesUseCaseProvider).injectMembers(target);
                }
            };
        }

        @Override
        public WeekStatsInjector plus(WeekStatsModule module) {
            final var presenter = WeekStatsPresenterFactory.create(module, weekStatsUseCaseProvider, navigatorProvider,
                    mainSchedulerProvider, ioSchedulerProvider);
            // Not wrapped in DoubleCheck, so each StatsFragment injection asks the factory for its
            // own native ad manager.
            final Provider<NativeAdManager> nativeAdManager = new NativeAdManagerFactory(contextProvider, adsControllerProvider);
            return new WeekStatsInjector() {
                @Override
                public void inject(StatsFragment target) {
                    injectBaseFragment(target);
                    // Fields are set one at a time through static injector methods, and
                    // presenter.get() runs once per fragment.
                    StatsFragmentMembersInjector.injectPresenter(target, presenter.get());
                    StatsFragmentMembersInjector.injectTimeFormatter(target, timeFormatterProvider.get());
                    StatsFragmentMembersInjector.injectTimeProvider(target, timeProvider.get());
                    StatsFragmentMembersInjector.injectNavigator(target, navigatorProvider.get());
                    StatsFragmentMembersInjector.injectNativeAdManager(target, nativeAdManager.get());
                }
            };
        }

        @Override
        public TrendsViewInjector plus(TrendsModule module) {
            final var presenter = TrendsPresenterFactory.create(module, navigatorProvider,
                    RenleFenLoaderFactory.create(sleepRepositoryProvider, sleepNoteDataSourceProvider,
                            sleepNoteRepositoryProvider, alarmTimingsProvider),
                    weekStatsUseCaseProvider, sleepSessionSourceProvider,
                    TrendCalculatorFactory.create(sleepRepositoryProvider, timeProvider), premiumPrefsProvider,
                    sleepPreferencesProvider, timeProvider);
            return new TrendsViewInjector() {
                @Override
                public void inject(e.f.a.u.c.trends.TrendsFragment target) {
                    injectBaseFragment(target);
                    new e.f.a.u.c.trends.TrendsFragmentInjector(presenter, timeFormatterProvider, timeProvider)
                            .injectMembers(target);
                }
            };
        }

        /**
         * The smart wake-up range screen: its presenter over the shared settings.
         */
        @Override
        public Configurator plus(final AdapterProvider adapterProvider) {
            // The supplied AdapterProvider makes the wake-up range presenter from the shared timer
            // settings on each get.
            final Provider<app.settings.presenter.SleepTimerPresenter> presenter =
                    new Provider<app.settings.presenter.SleepTimerPresenter>() {
                        @Override
                        public app.settings.presenter.SleepTimerPresenter get() {
                            return adapterProvider.provideSleepTimerPresenter(timerSettingsProvider.get());
                        }
                    };
            return new Configurator<WakeUpRangeFragment>() {
                @Override
                public void configure(WakeUpRangeFragment fragment) {
                    injectBaseFragment(fragment);
                    // The fragment holds the presenter provider, and each get on it asks the
                    // AdapterProvider again.
                    new BillingMembersInjector(presenter).injectMembers(fragment);
                }
            };
        }

        @Override
        public void inject(TimePickerDialogFragment f) {
            // The dialogs below that skip injectBaseFragment receive only the one provider their
            // injector takes.
            new AlarmScreenPresenter_MembersInjector(timeFormatterProvider).injectMembers(f);
        }

        @Override
        public void inject(VolumeDialogFragment f) {
            // The volume dialog gets the unscoped volume-controller provider.
            new AlarmNotifier_MembersInjector(volumeControllerProvider).injectMembers(f);
        }

        @Override
        public void inject(AlarmSoundPickerFragment f) {
            injectBaseFragment(f);
            // After the base-fragment members, the sound picker receives the shared sound
            // catalogue.
            new AlarmSoundPickerFragment_MembersInjector(soundCatalogProvider).injectMembers(f);
        }

        @Override
        public void injectWeekDaysDialog(WeekDaysDialog f) {
            new AlarmSettingsPresenter_MembersInjector(timeProvider).injectMembers(f);
        }

        @Override
        public void inject(MusicTrackFragment f) {
            injectBaseFragment(f);
            new MusicTrackFragment_MembersInjector(permissionHelperProvider).injectMembers(f);
        }

        @Override
        public void inject(SoundPickerFragment f) {
            injectBaseFragment(f);
            // Reads the same per-activity value store as the alarm settings presenter.
            new SoundPickerFragment_MembersInjector(valueStoreProvider).injectMembers(f);
        }

        @Override
        public void injectAlarmActionHandler(SleepTimerDialogFragment f) {
            new FeatureMembersInjector(timerSettingsProvider).injectMembers(f);
        }
    }
}
