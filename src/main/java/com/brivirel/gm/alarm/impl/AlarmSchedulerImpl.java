/*
 * Arms the system alarm clock with a pending intent that starts AlarmService with action "ring"
 * and the marshalled AlarmStatus. A second pending intent opens MainActivity with action extra 7
 * for display with the alarm. cancelAlarm rebuilds the ring intent with the same request code 7003
 * but no status; PendingIntent matching ignores extras, so it still finds the armed intent.
 */
package com.brivirel.gm.alarm.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.main.impl.MainActivity;

import e.f.a.util.ParcelUtils;

public class AlarmSchedulerImpl implements AlarmScheduler {

    private Context context;

    public AlarmSchedulerImpl(Context context) {
        this.context = context;
    }

    private PendingIntent createMainActivityIntent() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("action", 7);
        // Request code 7004 keeps this intent apart from the ring intent's 7003;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        return PendingIntent.getActivity(context, 7004, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createRingPendingIntent(AlarmStatus alarmStatus) {
        final Intent intent = new Intent(context, AlarmService.class);
        intent.setAction("ring");
        if (alarmStatus != null) {
            intent.putExtra("com.brivirel.gm.alarmStatus", ParcelUtils.marshall(alarmStatus));
        }
        // On API 26 and later the ring has to start the service as a foreground service;
        // AlarmService calls startForeground at the top of each intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 7003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(context, 7003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @Override
    public void cancelAlarm() {
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final PendingIntent pi = createRingPendingIntent(null);
        // Cancels the pending intent itself as well as removing it from AlarmManager.
        pi.cancel();
        am.cancel(pi);
    }

    @Override
    public void scheduleAlarm(AlarmStatus alarmStatus) {
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmPending = createRingPendingIntent(alarmStatus);
        PendingIntent showIntent = createMainActivityIntent();
        // The trigger time comes from getDismissedAt, so alarmStatus must not be null here.
        e.f.a.util.AlarmScheduler.setAlarmClock(am, alarmPending, showIntent, alarmStatus.getDismissedAt());
    }
}
