/*
 * Supplies SleepTrackingManager objects, which need sixteen dependencies, far more than any other
 * factory in this package. The dependencies cover session storage, time, sensor tracking, alarm
 * state and scheduling, launchers, status holders, two RxJava Schedulers, preferences and a
 * SleepSession. The constructor stores one Provider per dependency. get() resolves all sixteen on
 * every call and forwards them to the static create, which calls
 * SleepModule.provideSleepTrackingManager and rejects a null result.
 */
package app.di.factory;

import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.sleep.impl.service.SleepController;

import app.core.prefs.AppLauncher;
import app.core.prefs.SleepPreferences;
import app.alarm.store.AlarmStatusStore;
import sleep.tracker.SleepSession;
import app.motion.SleepTrackingManager;
import app.motion.TrackingStatusHolder;
import sleep.session.SleepSessionRepository;
import app.sleep.alarm.AlarmScheduler;
import app.sleep.analysis.SleepDataSource;
import app.sleep.tracking.sensor.SleepTracker;
import app.playlist.TimerSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactory implements Factory<SleepTrackingManager> {
    /**
     * Proxies {@link SleepModule#provideSleepTrackingManager(SleepSessionRepository, TimeProvider, SleepTracker, SleepDataSource, AlarmStatusStore, TimerSettings, AlarmScheduler, AlarmLauncher, SleepController, AppLauncher, TrackingStatusHolder, RingStateHolder, g.c.r, g.c.r, SleepPreferences, SleepSession)}
     */
    public static SleepTrackingManager create(SleepSessionRepository sleepSessionRepository, TimeProvider timeProvider, SleepTracker sleepTracker, SleepDataSource sleepDataSource, AlarmStatusStore alarmStatusStore, TimerSettings timerSettings, AlarmScheduler alarmScheduler, AlarmLauncher alarmLauncher, SleepController sleepController, AppLauncher appLauncher, TrackingStatusHolder trackingStatusHolder, RingStateHolder ringStateHolder, io.reactivex.Scheduler context2First, io.reactivex.Scheduler context2Second, SleepPreferences sleepPreferences, SleepSession sleepSession) {
        // Arguments are forwarded to the module method in the same positions. The two Scheduler
        // parameters share a type, so swapping context2First and context2Second would still
        // compile but would give each scheduler the other's role.
        return Preconditions.checkNotNull(SleepModule.provideSleepTrackingManager(sleepSessionRepository, timeProvider, sleepTracker, sleepDataSource, alarmStatusStore, timerSettings, alarmScheduler, alarmLauncher, sleepController, appLauncher, trackingStatusHolder, ringStateHolder, context2First, context2Second, sleepPreferences, sleepSession), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * There is one Provider per create parameter, kept in the same order. None is resolved in the
     * constructor, so building this factory creates no dependency objects.
     */
    private final javax.inject.Provider<SleepSessionRepository> sleepSessionRepositoryProvider;
    private final javax.inject.Provider<TimeProvider> timeProviderProvider;
    private final javax.inject.Provider<SleepTracker> sleepTrackerProvider;
    private final javax.inject.Provider<SleepDataSource> sleepDataSourceProvider;
    private final javax.inject.Provider<AlarmStatusStore> alarmStatusStoreProvider;
    private final javax.inject.Provider<TimerSettings> timerSettingsProvider;
    private final javax.inject.Provider<AlarmScheduler> alarmSchedulerProvider;
    private final javax.inject.Provider<AlarmLauncher> alarmLauncherProvider;
    private final javax.inject.Provider<SleepController> sleepControllerProvider;
    private final javax.inject.Provider<AppLauncher> appLauncherProvider;
    private final javax.inject.Provider<TrackingStatusHolder> trackingStatusHolderProvider;
    private final javax.inject.Provider<RingStateHolder> ringStateHolderProvider;
    /**
     * The two Scheduler providers are kept separate so that get() can pass distinct schedulers to
     * the first and second Scheduler parameters of create, even though their types are identical.
     */
    private final javax.inject.Provider<io.reactivex.Scheduler> context2FirstProvider;
    private final javax.inject.Provider<io.reactivex.Scheduler> context2SecondProvider;
    private final javax.inject.Provider<SleepPreferences> sleepPreferencesProvider;
    private final javax.inject.Provider<SleepSession> sleepSessionProvider;

    /**
     * Providers are bound by position only. A null Provider passed here is stored as is and fails
     * with a NullPointerException only when get() dereferences it.
     */
    public ViewModelFactory(javax.inject.Provider<SleepSessionRepository> sleepSessionRepositoryProvider, javax.inject.Provider<TimeProvider> timeProviderProvider, javax.inject.Provider<SleepTracker> sleepTrackerProvider, javax.inject.Provider<SleepDataSource> sleepDataSourceProvider, javax.inject.Provider<AlarmStatusStore> alarmStatusStoreProvider, javax.inject.Provider<TimerSettings> timerSettingsProvider, javax.inject.Provider<AlarmScheduler> alarmSchedulerProvider, javax.inject.Provider<AlarmLauncher> alarmLauncherProvider, javax.inject.Provider<SleepController> sleepControllerProvider, javax.inject.Provider<AppLauncher> appLauncherProvider, javax.inject.Provider<TrackingStatusHolder> trackingStatusHolderProvider, javax.inject.Provider<RingStateHolder> ringStateHolderProvider, javax.inject.Provider<io.reactivex.Scheduler> context2FirstProvider, javax.inject.Provider<io.reactivex.Scheduler> context2SecondProvider, javax.inject.Provider<SleepPreferences> sleepPreferencesProvider, javax.inject.Provider<SleepSession> sleepSessionProvider) {
        this.sleepSessionRepositoryProvider = sleepSessionRepositoryProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.sleepTrackerProvider = sleepTrackerProvider;
        this.sleepDataSourceProvider = sleepDataSourceProvider;
        this.alarmStatusStoreProvider = alarmStatusStoreProvider;
        this.timerSettingsProvider = timerSettingsProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.alarmLauncherProvider = alarmLauncherProvider;
        this.sleepControllerProvider = sleepControllerProvider;
        this.appLauncherProvider = appLauncherProvider;
        this.trackingStatusHolderProvider = trackingStatusHolderProvider;
        this.ringStateHolderProvider = ringStateHolderProvider;
        this.context2FirstProvider = context2FirstProvider;
        this.context2SecondProvider = context2SecondProvider;
        this.sleepPreferencesProvider = sleepPreferencesProvider;
        this.sleepSessionProvider = sleepSessionProvider;
    }

    @Override
    public SleepTrackingManager get() {
        // Each get() resolves all sixteen providers from left to right in parameter order before
        // create runs. Providers that build new objects therefore do so again on every call,
        // because this class caches nothing.
        return create(sleepSessionRepositoryProvider.get(), timeProviderProvider.get(), sleepTrackerProvider.get(), sleepDataSourceProvider.get(), alarmStatusStoreProvider.get(), timerSettingsProvider.get(), alarmSchedulerProvider.get(), alarmLauncherProvider.get(), sleepControllerProvider.get(), appLauncherProvider.get(), trackingStatusHolderProvider.get(), ringStateHolderProvider.get(), context2FirstProvider.get(), context2SecondProvider.get(), sleepPreferencesProvider.get(), sleepSessionProvider.get());
    }
}
