/*
 * Background intent service that carries out alarm commands on the AlarmController.
 * AlarmLauncherImpl, nested here, turns launcher calls into intents with actions refresh, stop,
 * snooze and forceRing; AlarmSchedulerImpl's pending intent sends ring. onCreate injects
 * dependencies and acquires the wake lock holder, and onDestroy releases it. onHandleIntent enters
 * the foreground, dispatches one intent and leaves the foreground. Alarm ids travel under
 * "com.brivirel.gm.alarmId" and refresh times under "com.brivirel.gm.time".
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import e.f.a.a.alarmcontrol.AlarmController;
import app.service.BackgroundIntentService;
import app.di.alarm.AlarmServiceInjector;
import app.di.alarm.AlarmModule;
import app.notification.AlarmNotifier;
import e.f.a.util.ParcelUtils;
import app.util.log.Logger;

public class AlarmService extends BackgroundIntentService {

    @Keep
    private AlarmServiceInjector diComponent;
    WakeLockHolder sleepTrackingController;
    AlarmController alarmController;
    AlarmNotifier alarmNotifier;


    public AlarmService() {
        super("AlarmService");
    }

    private void initDependencies() {
        diComponent = App.Companion.getAppComponent().plus(new AlarmModule());
        diComponent.injectAlarmService(this);
    }

    private void forceRingAlarm(Intent intent) {
        // A missing id reaches the controller as 0; it is not filtered here.
        final long alarmId = intent.getLongExtra("com.brivirel.gm.alarmId", 0L);
        alarmController.onAlarmTriggered(alarmId);
    }

    private void refreshAlarm(Intent intent) {
        // The intent can be null here because onHandleIntent maps a null intent to refresh; the
        // time is then 0.
        final long time = (intent != null) ? intent.getLongExtra("com.brivirel.gm.time", 0) : 0L;
        alarmController.reschedule(time, 0L);
    }

    /**
     * A ring intent without a status payload falls back to a refresh. With a payload, it is
     * unmarshalled through AlarmStatus.CREATOR and restored in the controller.
     */
    private void ringAlarm(Intent intent) {
        final byte[] data = intent.getByteArrayExtra("com.brivirel.gm.alarmStatus");
        if (data == null) {
            refreshAlarm(intent);
        } else {
            final AlarmStatus alarmStatus = ParcelUtils.unmarshall(data, AlarmStatus.CREATOR);
            alarmController.restoreStatus(alarmStatus);
        }
    }

    private void snoozeAlarm(Intent intent) {
        final long alarmId = intent.getLongExtra("com.brivirel.gm.alarmId", 0);
        alarmController.snooze(alarmId);
    }

    private void stopAlarm(Intent intent) {
        final long alarmId = intent.getLongExtra("com.brivirel.gm.alarmId", 0);
        alarmController.dismiss(alarmId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("%s : onHandleIntent", AlarmService.class.getSimpleName());

        // Every intent arrives through startForegroundService or a foreground pending intent, so
        // the service must call startForeground promptly; id 1007 uses the notifier's default
        // notification.
        startForeground(1007, alarmNotifier.buildDefaultNotification());

        String action;
        // Both a null intent and a null action become "refresh".
        if (intent == null) {
            action = "refresh";
        } else {
            action = intent.getAction();
            if (action == null) {
                action = "refresh";
            }
            // Releases the wake lock if the intent came from
            // WakefulBroadcastReceiver.startWakefulService; for other intents there is no lock to
            // release.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

        Logger.info("AlarmService : %s", action);
        switch (action) {
            case "ring":
                ringAlarm(intent);
                break;
            case "stop":
                stopAlarm(intent);
                break;
            case "snooze":
                snoozeAlarm(intent);
                break;
            case "forceRing":
                forceRingAlarm(intent);
                break;
            case "refresh":
            // Unknown actions fall into this branch and also refresh.
            default:
                refreshAlarm(intent);
                break;
        }
        // Passing true removes the foreground notification once the intent is handled.
        stopForeground(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("%s : onCreate", AlarmService.class.getSimpleName());
        initDependencies();
        // Acquired once per service instance and released in onDestroy, so the hold spans every
        // intent handled in between.
        sleepTrackingController.acquire();
    }

    @Override
    public void onDestroy() {
        Logger.info("%s : onDestroy : enter", AlarmService.class.getSimpleName());
        super.onDestroy();
        sleepTrackingController.release();
        Logger.info("%s : onDestroy : exit", AlarmService.class.getSimpleName());
    }


    /**
     * Sends each alarm command to AlarmService as an intent started in the foreground. Refreshes
     * also clear the armed ring alarm first.
     */
    public static class AlarmLauncherImpl implements AlarmLauncher {

        private Context context;
        private TimeProvider timeProvider;
        private AlarmScheduler alarmScheduler;

        public AlarmLauncherImpl(Context context, TimeProvider timeProvider, AlarmScheduler alarmScheduler) {
            this.context = context;
            this.timeProvider = timeProvider;
            this.alarmScheduler = alarmScheduler;
        }

        private Intent createRefreshIntent(Context context, long time) {
            final Intent service = new Intent(context, AlarmService.class);
            service.setAction("refresh");
            service.putExtra("com.brivirel.gm.time", time);
            return service;
        }

        @Override
        public void refreshAlarms() {
            final long time = timeProvider.currentTimeMillis();
            // Clears the previously armed ring before the service reschedules, so a stale ring
            // cannot fire in between.
            alarmScheduler.cancelAlarm();
            ContextCompat.startForegroundService(context, createRefreshIntent(context, time));
        }


        @Override
        public void stopAlarm(long alarmId) {
            Intent intent = new Intent(context, AlarmService.class);
            intent.setAction("stop");
            intent.putExtra("com.brivirel.gm.alarmId", alarmId);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void snoozeAlarm(long alarmId) {
            Intent intent = new Intent(context, AlarmService.class);
            intent.setAction("snooze");
            intent.putExtra("com.brivirel.gm.alarmId", alarmId);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void forceRingAlarm(long alarmId) {
            Intent intent = new Intent(context, AlarmService.class);
            intent.setAction("forceRing");
            intent.putExtra("com.brivirel.gm.alarmId", alarmId);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void refreshAlarmsAt(long time) {
            // Only negative values are replaced by now: -1 becomes the current millis, while 0 is
            // passed through as 0.
            if (time < 0) time = timeProvider.currentTimeMillis();
            alarmScheduler.cancelAlarm();
            ContextCompat.startForegroundService(context, createRefreshIntent(context, time));
        }
    }
}
