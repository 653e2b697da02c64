/*
 * Wires the sleep-tracking subsystem. It builds the SleepTrackingManager and the pieces it needs:
 * the session repository, analyzer, data source, sensor and audio inputs, recorder, tracker, sleep
 * controller, alarm scheduler and wake lock holder. Two methods read
 * PermissionHelper.hasRecordAudioPermission at build time: the analyzer receives the result as a
 * flag, and the tracker method picks a microphone-based or accelerometer-based implementation from
 * it. Every method calls a constructor, so each call yields a new object. Objects built by one
 * method reach another only as parameters supplied by its caller.
 */
package app.di.factory;

import android.content.Context;
import android.os.PowerManager;

import app.alarm.store.AlarmStatusStore;
import app.alarm.data.AlarmRepository;
import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.SleepRepository;
import app.alarm.data.SnoreDataSource;
import app.playlist.TimerSettings;
import app.sleep.alarm.AlarmManagerScheduler;
import app.sleep.alarm.AlarmScheduler;
import app.sleep.alarm.AlarmTimings;
import app.sleep.analysis.SleepAnalyzer;
import app.sleep.analysis.SleepAnalyzerImpl;
import app.sleep.analysis.SleepDataRepository;
import app.sleep.analysis.SleepDataSource;
import app.snore.audio.AudioRecordSource;
import app.snore.audio.AudioSource;
import app.snore.audio.RecorderSink;
import app.snore.audio.SnoreRecorder;
import app.snore.sensor.SensorEventSource;
import app.snore.sensor.SensorEventSourceImpl;
import app.sleep.tracking.sensor.AccelerometerSleepTracker;
import app.sleep.tracking.sensor.MicrophoneSleepTracker;
import app.sleep.tracking.sensor.SleepTracker;
import app.motion.SleepTrackingManager;
import app.motion.TrackingStatusHolder;
import sleep.session.SleepSessionRepository;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.stats.weekly.DeleteAllSleepSnoresUseCase;
import app.core.prefs.AppLauncher;
import app.core.prefs.SleepPreferences;
import sleep.tracker.SleepSession;
import e.f.a.util.PermissionHelper;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.sleep.impl.service.AntiKillerPlayer;
import com.brivirel.gm.sleep.impl.service.SleepController;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;
import io.reactivex.Scheduler;

public class SleepModule {

    /**
     * Passes all sixteen dependencies straight to SleepTrackingManager in declared order. Only
     * mioScheduler and mmainScheduler share a type, so swapping them would still compile while
     * giving the manager the wrong scheduler for each role. Every other parameter has a distinct
     * type, so mixing those up fails to compile.
     */
    static SleepTrackingManager provideSleepTrackingManager(SleepSessionRepository sleepSessionRepository,
                                                            TimeProvider timeProvider,
                                                            SleepTracker factory,
                                                            SleepDataSource dataSource,
                                                            AlarmStatusStore store,
                                                            TimerSettings settings,
                                                            AlarmScheduler alarmScheduler,
                                                            AlarmLauncher alarmLauncher,
                                                            SleepController sleepController,
                                                            AppLauncher appLauncher,
                                                            TrackingStatusHolder trackingStatusHolder,
                                                            RingStateHolder ringStateHolder,
                                                            Scheduler mioScheduler,
                                                            Scheduler mmainScheduler,
                                                            SleepPreferences sleepPreferences,
                                                            SleepSession sleepSession) {
        return new SleepTrackingManager(sleepSessionRepository,
                timeProvider, factory,
                dataSource, store, settings,
                alarmScheduler,
                alarmLauncher,
                sleepController,
                appLauncher,
                trackingStatusHolder,
                ringStateHolder,
                mioScheduler,
                mmainScheduler,
                sleepPreferences,
                sleepSession
        );
    }

    /**
     * TrackingStatusHolder is built from SleepPreferences, and ServiceModule.provideAlarmTimings
     * takes a TrackingStatusHolder, so preferences must exist before alarm timings can be built.
     */
    static TrackingStatusHolder provideTrackingStatusHolder(SleepPreferences sleepPreferences) {
        return new TrackingStatusHolder(sleepPreferences);
    }

    /**
     * Seven arguments are forwarded by position. The SleepRepository parameter is named
     * sleepDataSource and the AlarmTimeDataSource parameter is named alarmTimeProvider, so go by
     * type, not name, when editing the call.
     */
    static SleepSessionRepository provideSleepSessionRepository(TimeProvider timeProvider,
                                                                TimerSettings settings,
                                                                SleepRepository sleepDataSource,
                                                                AlarmTimeDataSource alarmTimeProvider,
                                                                DeleteAllSleepSnoresUseCase deleteSleepSnoresUseCase,
                                                                AlarmTimings alarmTimings,
                                                                SleepSession sleepSession) {
        return new SleepSessionRepository(timeProvider,
                settings,
                sleepDataSource,
                alarmTimeProvider, deleteSleepSnoresUseCase, alarmTimings, sleepSession);
    }

    /**
     * The audio permission is read once here and handed to SleepAnalyzerImpl as a boolean.
     * Granting or revoking it later does not change an analyzer already built.
     */
    static SleepAnalyzer provideSleepAnalyzer(TimeProvider timeProvider, PermissionHelper permissionHelper) {

        return new SleepAnalyzerImpl(timeProvider, permissionHelper.hasRecordAudioPermission());

    }

    /**
     * Returns SleepDataRepository behind the SleepDataSource interface. Its analyzer carries
     * whatever permission flag was fixed when that analyzer was built.
     */
    static SleepDataSource provideSleepDataSource(AlarmRepository alarmRepository,
                                                  AlarmTimeDataSource alarmTimeDataSource,
                                                  SleepAnalyzer sleepAnalyzer,
                                                  Scheduler scheduler) {
        return new SleepDataRepository(alarmRepository,
                alarmTimeDataSource,
                sleepAnalyzer,
                scheduler);
    }

    static SensorEventSource provideSensorEventSource(Context ctx) {
        return new SensorEventSourceImpl(ctx);
    }

    static AudioSource provideAudioSource() {
        return new AudioRecordSource();
    }

    static RecorderSink provideRecorderSink(Context ctx, TimeProvider timeProvider) {
        return new SnoreRecorder(ctx, timeProvider);
    }

    /**
     * All thirteen parameters must be supplied before the branch runs. So the audio source,
     * recorder and snore data source exist even when the accelerometer tracker is chosen, and the
     * sensor source exists when the microphone tracker is chosen.
     */
    static SleepTracker provideSleepTracker(SensorEventSource eventSource,
                                            AudioSource audioSource,
                                            RecorderSink audioRecorder,
                                            TimerSettings settings,
                                            TimeProvider timeProvider,
                                            AlarmRepository alarmRepository,
                                            SnoreDataSource snoreDataSource,
                                            Scheduler scheduler,
                                            AlarmTimings alarmTimings,
                                            AdsController adsController,
                                            PermissionHelper permissionHelper,
                                            SleepSession sleepSession,
                                            SleepTimerController timerController) {

        // With record-audio permission, the microphone tracker is returned and gets the audio
        // source, recorder, snore data source, settings and timer controller. Otherwise the
        // accelerometer tracker gets only the sensor source plus the shared time, alarm,
        // scheduler, timing, ads and session inputs. The choice is fixed for the returned object:
        // for example, granting permission after a tracker is built leaves that tracker
        // accelerometer-based.
        if (permissionHelper.hasRecordAudioPermission()) {
            return new MicrophoneSleepTracker(audioSource,
                    audioRecorder,
                    snoreDataSource,
                    settings,
                    timerController,
                    timeProvider,
                    alarmRepository,
                    scheduler,
                    alarmTimings,
                    adsController,
                    sleepSession);
        } else {
            return new AccelerometerSleepTracker(eventSource,
                    timeProvider, alarmRepository, scheduler, alarmTimings, adsController, sleepSession);
        }
    }

    static AntiKillerPlayer provideAntiKillerPlayer(Context ctx) {
        return new AntiKillerPlayer(ctx);
    }

    /**
     * Returns the ServiceSleepController nested in SleepService, exposed only through the
     * SleepController interface.
     */
    static SleepController provideSleepController(Context ctx) {
        return new SleepService.ServiceSleepController(ctx);
    }

    /**
     * AlarmManagerScheduler is returned as the AlarmScheduler interface, a different type from the
     * RxJava Scheduler used elsewhere in this class.
     */
    static AlarmScheduler provideAlarmScheduler(Context ctx) {
        return new AlarmManagerScheduler(ctx);
    }

    /**
     * The sleep wake lock uses PARTIAL_WAKE_LOCK with its own tag text, distinct from the ringing
     * lock's tag in ServiceModule.
     */
    static WakeLockHolder provideWakeLockHolder(Context ctx) {
        return new WakeLockHolder(ctx, "wake lock for sleep", PowerManager.PARTIAL_WAKE_LOCK);
    }
}
