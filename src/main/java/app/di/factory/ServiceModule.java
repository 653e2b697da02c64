/*
 * Constructs service-level objects such as the next-alarm notifier, the week-day formatter,
 * launchers, monitors, a CachedHttpClient, a log sink and a ring wake lock holder. Each method
 * calls a constructor directly with its parameters, so every call returns a new object and never
 * null.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.dialog.WeekDaysFormatter;
import app.alarm.usecase.ComputeNextAlarmTimeUseCase;
import app.playlist.TimerSettings;
import app.sleep.alarm.AlarmTimings;
import app.motion.TrackingStatusHolder;
import app.core.prefs.AppLauncher;
import app.core.prefs.BatteryMonitor;
import app.core.prefs.CachedHttpClient;
import app.core.prefs.RemoteSettingsLoader;
import app.core.prefs.VolumeController;
import e.f.a.util.LongHolder;
import e.f.a.util.PermissionHelper;
import app.util.log.LibraryLogSink;
import app.util.log.LogSink;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;
import com.google.gson.Gson;
import io.reactivex.Scheduler;

public class ServiceModule {

    /**
     * A new Gson is built per call. Gson instances are thread-safe, so one returned instance can
     * be shared across threads.
     */
    static Gson provideGson() {
        return new Gson();
    }

    /**
     * The two Scheduler parameters are passed into AlarmNotifier by position. mioScheduler goes
     * third and mmainScheduler fourth, which matches the io-then-main order in
     * ProvideNextAlarmNotifierFactory.
     */
    static AlarmNotifier provideNextAlarmNotifier(Context context,
                                                      ComputeNextAlarmTimeUseCase computeNextAlarmTimeUseCase,
                                                      Scheduler mioScheduler,
                                                      Scheduler mmainScheduler,
                                                      TimeProvider timeProvider) {
        return new AlarmNotifier(context, computeNextAlarmTimeUseCase, mioScheduler, mmainScheduler, timeProvider);
    }

    static WeekDaysFormatter provideWeekDaysFormatter(Context context, TimeProvider timeProvider) {
        return new WeekDaysFormatter(context, timeProvider);
    }

    static AppLauncher provideAppLauncher(Application application) {
        return new AppLauncher(application);
    }

    static BatteryMonitor provideBatteryMonitor(Context ctx) {
        return new BatteryMonitor(ctx);
    }

    /**
     * RemoteSettingsLoader needs an already built CachedHttpClient and TimerSettings, so those
     * must be resolvable before this method can run.
     */
    static RemoteSettingsLoader provideRemoteSettingsLoader(Context context,
                                                            CachedHttpClient httpClient,
                                                            TimerSettings settings) {
        return new RemoteSettingsLoader(context, httpClient, settings);
    }

    /**
     * AlarmTimings depends on TrackingStatusHolder, which SleepModule builds from
     * SleepPreferences, so preferences come first in that chain.
     */
    static AlarmTimings provideAlarmTimings(TrackingStatusHolder trackingStatusHolder) {
        return new AlarmTimings(trackingStatusHolder);
    }


    static CachedHttpClient provideHttpClient(Context context) {
        return new CachedHttpClient(context);
    }

    static LogSink provideLogSink() {
        return new LibraryLogSink();
    }

    static LongHolder provideLongHolder() {
        return new LongHolder();
    }

    static PermissionHelper providePermissionHelper(Context context) {
        return new PermissionHelper(context);
    }

    /**
     * PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off. The tag text differs
     * from the sleep lock's tag in SleepModule, so the two holders carry distinguishable tags.
     */
    static WakeLockHolder provideRingWakeLockHolder(Context ctx) {
        return new WakeLockHolder(ctx, "wake lock for ringing", PowerManager.PARTIAL_WAKE_LOCK);
    }

    static VolumeController provideVolumeController(Context context) {
        return new VolumeController(context);
    }
}
