/*
 * Foreground Android service that keeps the sleep timer running. Launcher sends it intents with
 * the action "start" or "stop" through startForegroundService, and onStartCommand routes them to
 * startTimer or stopTimer. onCreate must inject dependencies before acquiring the wake lock, and
 * onDestroy releases it. The running flag is set on start and cleared on stop, and it decides
 * whether onDestroy still has to stop the SleepTimerController. The service is not sticky and
 * cannot be bound.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;
import app.notification.AlarmNotifier;
import app.util.log.Logger;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.main.core.sleeptimer.engine.SleepTimerServiceLauncher;

public class SleepTimerService extends Service {

    WakeLockHolder sleepService;
    AlarmNotifier serviceManager;
    SleepTimerController timer;

    private boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("%s : onCreate", SleepTimerService.class.getSimpleName());
        // Injection has to come first, because sleepService, serviceManager and timer stay null
        // until the app component fills them.
        App.Companion.getDiAppComponent().inject(this);
        sleepService.acquire();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients can't bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("%s : onStartCommand", SleepTimerService.class.getSimpleName());
        // A null intent, a null action or any action other than the two strings is ignored, and
        // the service keeps running.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "start":
                    startTimer(intent, startId);
                    break;
                case "stop":
                    stopTimer(intent, startId);
                    break;
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // a start intent is still pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("%s : onDestroy", SleepTimerService.class.getSimpleName());
        sleepService.release();

        serviceManager.stopForegroundFor(this, AlarmNotifier.NotificationType.SleepTimer);
        // Stops the controller only if no stop command has already cleared the flag.
        if (running) {
            running = false;
            timer.stop();
        }
    }

    private void startTimer(Intent intent, int startId) {
        running = true;
        serviceManager.startForegroundFor(this, AlarmNotifier.NotificationType.SleepTimer);
    }

    private void stopTimer(Intent intent, int startId) {
        running = false;
        // A service launched with startForegroundService must call startForeground even for the
        // stop intent. The notification is therefore posted and then removed at once, before the
        // service stops itself.
        serviceManager.startForegroundFor(this, AlarmNotifier.NotificationType.SleepTimer);
        serviceManager.stopForegroundFor(this, AlarmNotifier.NotificationType.SleepTimer);
        // stopSelf(startId) stops the service only if no newer start request has arrived, so a
        // start sent right after this stop keeps it alive.
        stopSelf(startId);
    }

    /**
     * Sleep timer service launcher.
     */
    public static class Launcher implements SleepTimerServiceLauncher {

        Context context;

        public Launcher(Context a_context) {
            context = a_context;
        }

        @Override
        public void start() {
            Intent startIntent = new Intent(context, SleepTimerService.class);
            startIntent.setAction("start");
            // ContextCompat calls startForegroundService on API 26 and above and startService on
            // older versions.
            ContextCompat.startForegroundService(context, startIntent);
        }

        @Override
        public void stop() {
            Intent stopIntent = new Intent(context, SleepTimerService.class);
            stopIntent.setAction("stop");
            ContextCompat.startForegroundService(context, stopIntent);
        }

    }
}
