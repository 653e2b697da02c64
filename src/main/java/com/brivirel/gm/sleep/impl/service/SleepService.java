/*
 * Runs a sleep-tracking session, driven by intents whose action string selects the step. Each
 * onStartCommand passes its intent and start id to a ServiceCommandTask on the injected executor,
 * and handleCommand processes one intent and lowers a pending-command counter that onDestroy waits
 * on. The sleeping flag records whether a session is live. When it is false after a command the
 * service stops itself, and when it is true at destruction tracking is cancelled and a restore is
 * scheduled about two seconds later. The nested ServiceSleepController sends those intents and
 * keeps a static running flag.
 */
package com.brivirel.gm.sleep.impl.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.app.App;

import app.core.prefs.SleepPreferences;
import app.motion.SleepTrackingManager;

import io.reactivex.Scheduler;

import app.notification.AlarmNotifier;
import e.f.a.util.AlarmScheduler;
import app.util.log.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class SleepService extends Service {

    private static final String TAG = SleepService.class.getSimpleName();

    TimeProvider clock;

    AntiKillerPlayer antiKiller;

    WakeLockHolder wakeLockHolder;

    SleepPreferences sleepStore;

    AlarmNotifier foregroundManager;

    SleepTrackingManager sessionManager;

    /**
     * Used only in onDestroy to run cancelTracking and block until it finishes.
     */
    Scheduler scheduler;

    /**
     * Runs each start command off the calling thread; see onStartCommand.
     */
    Executor executor;

    /**
     * Set by start, cleared by finish, and taken from resumeTracking's result on restore. It
     * decides whether handleCommand stops the service and whether onDestroy schedules a restart.
     */
    private boolean sleeping;
    /**
     * Count of commands queued on the executor whose handleCommand has not yet reached its
     * decrement.
     */
    private AtomicInteger pendingCommands = new AtomicInteger();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timber.log.Timber.tag(TAG).i("onCreate");
        Logger.info("%s : onCreate", SleepService.class.getSimpleName());
        inject();
        // The wake lock is held for the service's whole life and released at the end of onDestroy.
        wakeLockHolder.acquire();
    }

    @Override
    public void onDestroy() {
        Logger.info("%s : onDestroy : enter", SleepService.class.getSimpleName());
        timber.log.Timber.tag(TAG).i("onDestroy : enter");
        // Wait until the commands still running on the executor are done
        while (pendingCommands.get() > 0) {
            // Polls every 50 ms on the thread running onDestroy and does not return until the
            // count reaches zero.
            SystemClock.sleep(50);
        }

        super.onDestroy();
        stopForeground();
        // Destroyed while still tracking: cancel and schedule a restart
        if (sleeping) {
            // blockingAwait holds onDestroy until cancelTracking has run on the injected
            // scheduler, so the restart is scheduled only after cancellation.
            io.reactivex.Completable.fromRunnable((Runnable) () -> sessionManager.cancelTracking()).subscribeOn(scheduler).blockingAwait();
            scheduleRestart();
        }
        // Released last so the CPU stays awake through the cancellation and alarm scheduling
        // above.
        wakeLockHolder.release();
        timber.log.Timber.tag(TAG).i("onDestroy : exit");
        Logger.info("%s : onDestroy : exit", SleepService.class.getSimpleName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("%s : onStartCommand", SleepService.class.getSimpleName());
        timber.log.Timber.tag(TAG).i("onStartCommand");
        // Incremented before the task is queued, so onDestroy cannot see zero while this command
        // is still waiting.
        pendingCommands.incrementAndGet();
        executor.execute(new ServiceCommandTask(this, intent, startId));
        // START_STICKY lets the system recreate the service with a null intent, which handleIntent
        // treats as restore.
        return START_STICKY;
    }

    /**
     * stopSelf(startId) stops the service only if startId is the most recent start request, so a
     * newer queued command keeps it alive.
     */
    public void handleCommand(Intent intent, int startId) {
        handleIntent(intent);
        pendingCommands.decrementAndGet();
        if (!sleeping) {
            stopSelf(startId);
        }
    }

    private void resumeSession(Intent intent) {
        // A second restore while a session is already live is ignored.
        if (sleeping) return;

        // A missing intent or extra yields id 0, which is passed to resumeTracking unchanged.
        long sleepId = intent != null ? intent.getLongExtra("sleepId", 0) : 0;
        sleeping = sessionManager.resumeTracking(sleepId);
        // When resumeTracking reports no session, the foreground state set up by the restore case
        // is torn down again.
        if (!sleeping) {
            stopForeground();
        }
    }

    private void restoreSession(Intent intent) {
        long sleepId = intent != null ? intent.getLongExtra("sleepId", 0) : 0;
        sessionManager.finishSleep(sleepId);
    }

    private void log(String message, Object... args) {
        Logger.info(SleepService.class.getSimpleName() + " : " + message, args);
    }

    private void handleIntent(Intent intent) {
        // A null intent or a null action falls back to restore, the same action scheduleRestart
        // sends. Action strings matching no case do nothing.
        String action = intent != null && intent.getAction() != null
                ? intent.getAction()
                : "restore";
        switch (action) {
            case "start":
                log("ACTION_START");
                timber.log.Timber.tag(TAG).i("handleIntent : ACTION_START");
                // Foreground state is set up before tracking begins. startForeground also sets the
                // controller's running flag, starts the silent player and starts the API 23
                // wake-lock service.
                startForeground();
                sleeping = true;
                sessionManager.startSleepTracking();
                break;
            case "finish":
                log("ACTION_FINISH");
                timber.log.Timber.tag(TAG).i("handleIntent : ACTION_FINISH");
                stopForeground();
                sleeping = false;
                sessionManager.stopTracking();
                break;
            case "alarmRange":
                log("ACTION_ALARM_RANGE");
                timber.log.Timber.tag(TAG).i("handleIntent : ACTION_ALARM_RANGE");
                sessionManager.enterAlarmRange();
                break;
            case "restore":
                log("ACTION_RESTORE");
                timber.log.Timber.tag(TAG).i("handleIntent : ACTION_RESTORE");
                startForeground();
                resumeSession(intent);
                break;
            case "finishInterrupted":
                log("ACTION_FINISH_INTERRUPTED");
                timber.log.Timber.tag(TAG).i("handleIntent : ACTION_FINISH_INTERRUPTED");
                // Goes foreground only around finishSleep and leaves it only if no session is
                // live, so a running session keeps its notification.
                foregroundManager.startForegroundFor(this, AlarmNotifier.NotificationType.Sleep);
                restoreSession(intent);
                if (!sleeping) {
                    foregroundManager.stopForegroundFor(this, AlarmNotifier.NotificationType.Sleep);
                }
                break;
            case "crash":
                log("ACTION_CRASH");
                timber.log.Timber.tag(TAG).i("handleIntent : ACTION_CRASH");
                handleCrash();
                break;
        }
    }

    private void handleCrash() {
        throw new RuntimeException("handleCrash");
    }

    private void scheduleRestart() {
        log("scheduleRestart");
        timber.log.Timber.tag(TAG).i("scheduleRestart");
        final Intent intent = new Intent(this, SleepService.class);
        intent.setAction("restore");

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the pending intent must start a foreground service. FLAG_UPDATE_CURRENT
            // with the same request code reuses any existing matching pending intent and replaces
            // its extras.
            pendingIntent = PendingIntent.getForegroundService(this, 112345, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getService(this, 112345, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The restore is due 2000 ms after the injected clock's time; for example, at 10,000 ms it
        // targets 12,000 ms.
        AlarmScheduler.setExactAlarmFromContext(this, pendingIntent, clock.currentTimeMillis() + 2000);
    }

    private void startForeground() {
        timber.log.Timber.tag(TAG).i("startForeground");
        // Setting running here, as well as in the controller, keeps isRunning true when the
        // service restores itself without any controller call.
        ServiceSleepController.running = true;
        antiKiller.start();
        foregroundManager.startForegroundFor(this, AlarmNotifier.NotificationType.Sleep);
        AntidozeService.start(this);
    }

    private void stopForeground() {
        timber.log.Timber.tag(TAG).i("stopForeground");
        // Cleared here too, so isRunning turns false when resumeTracking finds no session.
        ServiceSleepController.running = false;
        antiKiller.stop();
        foregroundManager.stopForegroundFor(this, AlarmNotifier.NotificationType.Sleep);
        AntidozeService.stop(this);
    }

    private void inject() {
        App.Companion.getAppComponent().inject(this);
    }

    public static class ServiceSleepController implements SleepController {

        /**
         * Static and volatile because controller methods and the service both write it and any
         * thread may read it; every controller instance shares it.
         */
        static volatile boolean running;

        private Context context;

        public ServiceSleepController(Context context) {
            this.context = context;
        }

        @Override
        public void startMonitoring() {
            timber.log.Timber.tag(TAG).i("startMonitoring");
            // The flag is set before the service has processed the intent.
            running = true;
            Intent action = new Intent(context, SleepService.class);
            action.setAction("start");
            // ContextCompat uses startForegroundService on API 26 and above and plain startService
            // below.
            androidx.core.content.ContextCompat.startForegroundService(context, action);
        }

        @Override
        public void restore(long sessionId) {
            timber.log.Timber.tag(TAG).i("restore");
            running = true;
            Intent action = new Intent(context, SleepService.class);
            action.setAction("restore");
            // Read back in resumeSession and passed to resumeTracking.
            action.putExtra("sleepId", sessionId);
            androidx.core.content.ContextCompat.startForegroundService(context, action);
        }

        @Override
        public void stopMonitoring() {
            timber.log.Timber.tag(TAG).i("stopMonitoring");
            running = false;
            Intent action = new Intent(context, SleepService.class);
            action.setAction("finish");
            androidx.core.content.ContextCompat.startForegroundService(context, action);
        }

        @Override
        public void finishInterrupted(long sleepId) {
            timber.log.Timber.tag(TAG).i("finishInterrupted");
            running = false;
            Intent action = new Intent(context, SleepService.class);
            action.setAction("finishInterrupted");
            // Read back in restoreSession and passed to finishSleep.
            action.putExtra("sleepId", sleepId);
            androidx.core.content.ContextCompat.startForegroundService(context, action);
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }
}
