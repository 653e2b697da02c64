/*
 * Reacts to a time-related broadcast. It holds a one-second partial wake lock, injects its fields,
 * asks the launcher to refresh alarms, resets time formats and starts the reminder service's
 * refresh intent.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brivirel.gm.app.App;
import com.brivirel.gm.reminder.impl.ReminderService;

import e.f.a.util.TimeFormatter;

public class TimeChangesReceiver extends WakefulBroadcastReceiver {
    AlarmLauncher alarmLauncher;
    TimeFormatter timeChangeTracker;

    @Override
    public void onReceive(Context context, Intent intent) {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "time changes receiver");
        // The timed acquire releases itself after 1000 ms, so no release call follows.
        wl.acquire(1000);

        // Must run before alarmLauncher and timeChangeTracker are used below.
        App.Companion.getAppComponent().inject(this);

        // reset alarm manager
        alarmLauncher.refreshAlarms();

        timeChangeTracker.resetFormats();
        ContextCompat.startForegroundService(context, ReminderService.createRefreshIntent());
    }
}
