/*
 * Builds the alarm-screen presenter by handing fourteen collaborators to a new RingPresenter and
 * returning it under the AlarmEditPresenter type. The module keeps no fields, so one instance can
 * serve any number of calls. AlarmScreenModuleFactory gathers the arguments from its providers and
 * calls it.
 */
package app.di.alarmscreen;

import app.alarm.edit2.AlarmEditPresenter;
import app.alarm.edit2.RingPresenter;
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

import io.reactivex.Scheduler;

/**
 * Holds no state; every result depends only on the arguments of the call.
 */
public final class AlarmScreenModule {

  /**
   * Takes fourteen dependencies and passes them to RingPresenter in the same order.
   * mainScheduler and ioScheduler share the type Scheduler, so swapping them still compiles but
   * gives each role the other scheduler. A new presenter is built on every call.
   */
  public final AlarmEditPresenter provideAlarmPresenter(TimeProvider timeProvider,
                                                        AlarmLauncher alarmServiceLauncher,
                                                        ClockTicker timeObserver,
                                                        SleepController sleepServiceLauncher,
                                                        TrackingStatusHolder sleepTrackingObserver,
                                                        RingStateHolder ringingObserver,
                                                        Scheduler mainScheduler,
                                                        Scheduler ioScheduler,
                                                        AdsController adManager,
                                                        LongHolder magicFields,
                                                        GetAlarmByIdUseCase getAlarmUseCase,
                                                        AlarmScheduleLoader getWeatherUseCase,
                                                        SleepSession sleepStatsCollector,
                                                        TimerSettings settings) {
    // Callers get the result typed as AlarmEditPresenter, so anything that exists only on
    // RingPresenter is out of reach without a cast. Adding a constructor parameter here means
    // adding a matching parameter, provider field and get() argument in AlarmScreenModuleFactory.
    return new RingPresenter(timeProvider,
        alarmServiceLauncher,
        timeObserver,
        sleepServiceLauncher,
        sleepTrackingObserver,
        ringingObserver,
        mainScheduler,
        ioScheduler,
        adManager,
        magicFields,
        getAlarmUseCase,
        getWeatherUseCase,
        sleepStatsCollector,
        settings);
  }
}
