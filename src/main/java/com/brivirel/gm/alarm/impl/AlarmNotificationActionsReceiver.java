/*
 * Handles the snooze and stop buttons of an alarm notification. Each broadcast first injects the
 * receiver's four fields from the app component. It then reads the alarm id. Snooze logs an event,
 * counts an interruption in the sleep session and asks the launcher to snooze. Stop either ends
 * monitoring (if tracking is live) or resets the session, then asks the launcher to stop the
 * alarm.
 */
package com.brivirel.gm.alarm.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.app.App;
import com.brivirel.gm.sleep.impl.service.SleepController;

import sleep.tracker.SleepSession;
import sleep.tracker.event.SleepSoundsEvent;
import app.motion.TrackingStatus;
import app.motion.TrackingStatusHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlarmNotificationActionsReceiver extends BroadcastReceiver {
    public TrackingStatusHolder sleepTrackingObserver;
    public SleepController sleepServiceLauncher;
    public SleepSession sleepStatsCollector;
    public AlarmLauncher alarmServiceLauncher;

    public AlarmNotificationActionsReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs before the null check, so it happens on every broadcast; every field
        // below stays null until it does.
        App.Companion.getAppComponent().inject(this);
        if (intent == null) {
            return;
        }

        // A missing extra gives -1, so intents without an id are ignored like any negative id.
        long alarmId = intent.getLongExtra("alarm_id", -1);
        if (alarmId < 0) {
            return;
        }

        // A null action is handled as stop. Actions other than the two cases fall through and do
        // nothing.
        switch (intent.getAction() == null ? "stop_action" : intent.getAction()) {
            case "snooze_action":
                BrivirelSdk.logEvent(new SleepSoundsEvent());
                sleepStatsCollector.incrementInterruptionCount();
                alarmServiceLauncher.snoozeAlarm(alarmId);
                break;
            case "stop_action":
                // blockingFirst blocks this broadcast call until the status stream emits its first
                // value.
                TrackingStatus sleepTrackingStatus = sleepTrackingObserver.getStatusStream().blockingFirst();
                if (sleepTrackingStatus.isTracking()) {
                    sleepServiceLauncher.stopMonitoring();
                } else {
                    sleepStatsCollector.reset();
                }
                alarmServiceLauncher.stopAlarm(alarmId);
                break;
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        new Companion((DefaultConstructorMarker) null);
    }
}
