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
        // A null manager from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(SleepModule.provideSleepTrackingManager(sleepSessionRepository, timeProvider, sleepTracker, sleepDataSource, alarmStatusStore, timerSettings, alarmScheduler, alarmLauncher, sleepController, appLauncher, trackingStatusHolder, ringStateHolder, context2First, context2Second, sleepPreferences, sleepSession), "Cannot return null from a non-@Nullable @Provides method");
    }
}
