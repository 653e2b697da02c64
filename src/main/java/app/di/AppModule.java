/*
 * Builds app-wide objects for injection. Each provide method constructs a new instance from its
 * arguments on every call and keeps nothing between calls. The one exception is the MainActivity
 * fixed at construction, which every MainNavigator it creates wraps. Arguments are checked for
 * null up front, so a missing dependency throws here instead of inside the constructed object. The
 * factory classes in this package call these methods and null-check their results.
 */
package app.di;

import android.content.Context;
import android.os.PowerManager;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.ad.BannerHelperImpl;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.list.AlarmListPresenter;
import app.alarm.list.AlarmListPresenterImpl;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.GetSortedAlarmsUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.core.prefs.BatteryMonitor;
import app.core.prefs.ScreenLockController;
import app.motion.TrackingStatusHolder;
import app.playlist.TimerSettings;
import app.sound.SoundCatalog;
import app.stats.weekly.WeekStatsUseCase;
import app.ui.navigation.MainNavigator;
import e.f.a.util.ValueStore;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

/**
* Base module
 */

public final class AppModule {
/**
 * The activity this module was created for. It is held for the module's lifetime and passed into
 * each MainNavigator.
 */
private final MainActivity activity;
  public AppModule(MainActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

  public final AdBannerHelper provideBannerHelper(AdsController adManager) {
    Intrinsics.checkParameterIsNotNull(adManager, "adManager");
    return new BannerHelperImpl(adManager);
  }

  /**
   * The flags combine a dim-screen wake lock with ACQUIRE_CAUSES_WAKEUP, so acquiring it turns the
   * screen on rather than only keeping an already lit screen awake. A new holder is built on each
   * call.
   */
  public final WakeLockHolder provideScreenWakeLockHelper(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    return new WakeLockHolder(context,
        "screen wake lock for ringing",
        PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP);
  }


    /**
     * Builds a ScreenLockController from the five arguments, passed through in the order received.
     * Each is checked first, so a null fails with that parameter's name.
     */
    public final ScreenLockController provideSleepDetector(BatteryMonitor chargingManager,
                                                    TimeProvider timeProvider,
                                                    TimerSettings settings,
                                                    Scheduler mainScheduler,
                                                    WakeLockHolder screenWakeLockHelper) {
        Intrinsics.checkParameterIsNotNull(chargingManager, "chargingManager");
        Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(mainScheduler, "mainScheduler");
        Intrinsics.checkParameterIsNotNull(screenWakeLockHelper, "screenWakeLockHelper");
        return new ScreenLockController(chargingManager, timeProvider,
                settings, mainScheduler, screenWakeLockHelper);
    }

    /**
     * Navigation helper
     * @return navigator
     * */

    public final MainNavigator provideActivityHelper() {
        // Each call wraps the same activity in a new MainNavigator. There is no null check here
        // because the constructor already rejected a null activity.
        return new MainNavigator(activity);
    }

    /**
     * Passes all twelve dependencies by position to AlarmListPresenterImpl. The parameter names do
     * not follow the types: updateAlarmUseCase is a SaveNewAlarmUseCase and createAlarmUseCase is
     * an UpdateAlarmUseCase, so match arguments by type and position when editing.
     */
    public final AlarmListPresenter provideAlarmPresenter(GetAlarmsUseCase getAlarmsListUseCase,
                                             SaveNewAlarmUseCase updateAlarmUseCase,
                                             UpdateAlarmUseCase createAlarmUseCase,
                                             GetSortedAlarmsUseCase getSnoozedAlarmsUseCase,
                                             WeekStatsUseCase getWeekStatsUseCase,
                                             TrackingStatusHolder sleepTrackingObserver,
                                             RingStateHolder ringingObserver,
                                             AlarmLauncher alarmServiceLauncher,
                                             TimeProvider timeProvider,
                                             SoundCatalog builtInSounds,
                                             TimerSettings settings,
                                             AlarmNotifier alarmToastHelper) {
        // Checks run in parameter order, so when several arguments are null, the first one in the
        // list is the one reported.
        Intrinsics.checkParameterIsNotNull(getAlarmsListUseCase, "getAlarmsListUseCase");
        Intrinsics.checkParameterIsNotNull(updateAlarmUseCase, "updateAlarmUseCase");
        Intrinsics.checkParameterIsNotNull(createAlarmUseCase, "createAlarmUseCase");
        Intrinsics.checkParameterIsNotNull(getSnoozedAlarmsUseCase, "getSnoozedAlarmsUseCase");
        Intrinsics.checkParameterIsNotNull(getWeekStatsUseCase, "getWeekStatsUseCase");
        Intrinsics.checkParameterIsNotNull(sleepTrackingObserver, "sleepTrackingObserver");
        Intrinsics.checkParameterIsNotNull(ringingObserver, "ringingObserver");
        Intrinsics.checkParameterIsNotNull(alarmServiceLauncher, "alarmServiceLauncher");
        Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
        Intrinsics.checkParameterIsNotNull(builtInSounds, "builtInSounds");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(alarmToastHelper, "alarmToastHelper");
        return new AlarmListPresenterImpl(getAlarmsListUseCase, updateAlarmUseCase,
                createAlarmUseCase,
                getSnoozedAlarmsUseCase,
                getWeekStatsUseCase,
                sleepTrackingObserver,
                ringingObserver,
                alarmServiceLauncher,
                timeProvider, builtInSounds, settings, alarmToastHelper);
    }

    /**
     * Builds a new ValueStore with no arguments on every call, so two requests to the module get
     * two separate stores.
     */
    public final ValueStore provideSupportHelper() {
        return new ValueStore();
    }


}
