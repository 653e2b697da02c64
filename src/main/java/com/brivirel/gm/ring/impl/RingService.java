/*
 * A foreground service that rings an alarm by id and stops it. onCreate injects dependencies,
 * takes the wake lock, enters the foreground and saves the alarm stream volume. onDestroy stops
 * the player, restores that volume, leaves the foreground and releases the lock. onStartCommand
 * sends "ring" to handleRing, which loads the Alarm, raises the alarm stream to maximum and starts
 * AlarmPlayer, and sends "stop" to handleStop. AlarmRingerImpl sends these intents and shows or
 * cancels the alarm notification.
 */
package com.brivirel.gm.ring.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import app.core.prefs.AppLauncher;
import app.alarm.data.AlarmDataSource;
import app.notification.AlarmNotifier;

public class RingService extends Service {

    WakeLockHolder wakeLock;
    AlarmDataSource alarmRepository;

    AlarmNotifier notifier;
    AlarmPlayer alarmPlayer;

    private Alarm currentAlarm;
    /**
     * A value of -1 means no volume was saved, so restoreVolume leaves the stream alone.
     */
    int previousVolume = -1;

    public RingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void setMaxVolume() {
        // The stream goes to maximum only for a nonzero alarm volume. AlarmPlayer then scales the
        // sound within that through the player's own volume.
        if (currentAlarm != null && currentAlarm.getVolume() > 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        }
    }

    private void handleRing(Intent intent, int startId) {
        // A missing extra gives id 0.
        long alarmId = intent.getLongExtra("alarmId", 0);
        // A repeated ring for the alarm that is already playing is ignored. Otherwise, the current
        // sound is stopped and the alarm is reloaded.
        if ((currentAlarm == null || currentAlarm.getId() != alarmId) || (alarmPlayer == null || !alarmPlayer.isPlaying())) {
            if (alarmPlayer == null) {
                // A "stop" cleared the player; inject a new one but keep the held wake lock and notifier.
                WakeLockHolder heldLock = wakeLock;
                AlarmNotifier heldNotifier = notifier;
                // Injection replaces all four fields. Restoring the saved pair keeps the lock
                // taken in onCreate as the one released in onDestroy.
                injectDependencies();
                wakeLock = heldLock;
                notifier = heldNotifier;
            }
            alarmPlayer.stopPlaying();
            // blockingFirst waits for the repository on the thread running onStartCommand.
            // getValue returns null when no alarm has this id.
            currentAlarm = alarmRepository.getAlarmById(alarmId).blockingFirst().getValue();
            if (currentAlarm == null) {
                // stopSelf with startId stops the service only if no newer start request has
                // arrived.
                stopSelf(startId);
                return;
            }
            notifier.refreshNotification();
            setMaxVolume();
            alarmPlayer.setAlarm(currentAlarm);
            alarmPlayer.startPlaying();
        }
    }

    private void injectDependencies() {
        App.Companion.getComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the following lines use wakeLock and notifier.
        injectDependencies();
        wakeLock.acquire();
        notifier.startForegroundFor(this, AlarmNotifier.NotificationType.Ring);
        // The volume is saved before any ring raises it.
        saveVolume();
    }

    private void handleStop(Intent intent, int startId) {
        if (alarmPlayer != null) {
            alarmPlayer.stopPlaying();
            // Clearing the player makes the next ring inject a new one.
            alarmPlayer = null;
        }
        notifier.stopForegroundFor(this, AlarmNotifier.NotificationType.Ring);
        stopSelf(startId);
    }

    @Override
    public void onDestroy() {
        if (alarmPlayer != null) {
            alarmPlayer.stopPlaying();
        }
        restoreVolume();
        notifier.stopForegroundFor(this, AlarmNotifier.NotificationType.Ring);
        // Releases the lock acquired in onCreate.
        wakeLock.release();
    }

    private void restoreVolume() {
        if (previousVolume < 0) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, previousVolume, 0);
    }

    private void saveVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
    }

    @Override
    public int onStartCommand(Intent workIntent, int flags, int startId) {
        // A null intent or a null action stops the service without entering the foreground.
        if (workIntent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String action = workIntent.getAction();
        if (action == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Every handled command enters the foreground first, which a service started through
        // startForegroundService must do promptly.
        startForeground(1006, notifier.buildDefaultNotification());
        switch (action) {
            case "ring": {
                handleRing(workIntent, startId);
                break;
            }
            case "stop": {
                handleStop(workIntent, startId);
                break;
            }
            default: {
                // Unknown actions stop the service.
                stopSelf();
            }
        }
        // A ringing service stays in the foreground; other commands leave it.
        if (!"ring".equals(action)) {
            stopForeground(true);
        }

        // With START_NOT_STICKY, the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Sends ring and stop intents to RingService and manages the matching alarm notification.
     */
    public static class AlarmRingerImpl implements AlarmRinger {

        private Context context;
        private AppLauncher alarmState;
        private AlarmNotifier notifier;

        public AlarmRingerImpl(Context context, AppLauncher alarmState, AlarmNotifier notifier) {
            this.context = context;
            this.alarmState = alarmState;
            this.notifier = notifier;
        }

        @Override
        public void ring(Alarm alarm) {
            Intent intent = new Intent(context, RingService.class);
            intent.setAction("ring");
            intent.putExtra("alarmId", alarm.getId());
            ContextCompat.startForegroundService(context, intent);
            // When alarmState reports active, the main screen is launched with action 3; otherwise
            // the alarm notification is shown.
            if (alarmState.isActive()) {
                alarmState.launchMainWithAction(3);
            } else
                notifier.showAlarmNotification(alarm);
        }

        @Override
        public void stop() {
            Intent intent = new Intent(context, RingService.class);
            intent.setAction("stop");
            // Stop also uses startForegroundService. onStartCommand enters the foreground before
            // handling it and then leaves.
            ContextCompat.startForegroundService(context, intent);
            notifier.cancelAlarmNotification();
        }
    }
}
