/*
 * Builds the home screen presenter from sixteen collaborators: an alarm schedule loader, alarm and
 * playlist use cases, launchers for alarms and sleep, a ClockTicker and a TimeProvider, the alarm
 * repository, settings and preferences, an RxJava scheduler, a permission helper, a sleep session
 * and a notifier. Unlike AlarmModule and AlarmScreenModule, its method is an instance method, so a
 * HomeModule object must be created and handed to HomePresenterFactory.
 */
package app.di.home;

import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.service.SleepController;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.SetAlarmEnabledUseCase;
import app.alarm.edit.AlarmEditPresenter;
import app.alarm.edit.BaseAlarmPresenter;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCase;
import app.core.prefs.ClockTicker;
import app.core.prefs.SleepPreferences;
import app.playlist.TimerSettings;
import sleep.tracker.SleepSession;
import e.f.a.util.PermissionHelper;
import app.alarm.schedule.AlarmScheduleLoader;

public final class HomeModule {

    /**
     * The result is typed as BaseAlarmPresenter but is a new AlarmEditPresenter from
     * app.alarm.edit on each call. The io.reactivex.Scheduler is passed through unchanged.
     */
    public BaseAlarmPresenter createHomePresenter(
            AlarmScheduleLoader getCurrentWeatherUseCase,
            GetAlarmsUseCase getAlarmsListUseCase,
            SetAlarmEnabledUseCase alarmActivationUseCase,
            SaveNewAlarmUseCase updateAlarmUseCase,
            RemoveTemporaryPlaylistUseCase removeTemporaryTracksUseCase,
            AlarmLauncher alarmServiceLauncher,
            SleepController sleepServiceLauncher,
            ClockTicker timeObserver,
            TimeProvider timeProvider,
            AlarmRepository alarmMaster,
            TimerSettings settings,
            io.reactivex.Scheduler mainScheduler,
            PermissionHelper permissionUtil,
            SleepSession sleepStatsCollector,
            SleepPreferences generalPrefs,
            AlarmNotifier alarmToastHelper) {
        return new AlarmEditPresenter(
                getCurrentWeatherUseCase,
                getAlarmsListUseCase,
                updateAlarmUseCase,
                alarmActivationUseCase,
                removeTemporaryTracksUseCase,
                alarmServiceLauncher,
                sleepServiceLauncher,
                timeObserver,
                timeProvider,
                alarmMaster,
                settings,
                mainScheduler,
                permissionUtil,
                sleepStatsCollector,
                generalPrefs,
                alarmToastHelper);
    }
}
