/*
 * Sets an alarm with the switch and keeps its trigger time. Then, for each of the three
 * broadcasts, it cancels the alarm clock, sends the broadcast, runs the started services and
 * expects the same trigger time back. Every pass begins with no alarm clock set, so each pass can
 * succeed only through its own broadcast.
 */
package com.brivirel.gm.alarm.impl;

import static com.brivirel.gm.alarm.impl.AlarmDevice.alarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.brivirel.gm.main.impl.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** After a reboot, a time set or a time-zone change the next alarm is set again. */
@RunWith(RobolectricTestRunner.class)
public class TimeChangesReceiverTest {

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    @Test
    public void bootTimeAndZoneChangesSetTheNextAlarmAgain() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        runServices();
        activity.findViewById(ViewIds.switchAlarm).performClick();
        runServices();
        long trigger = alarmClock().getTriggerAtMs();
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED}) {
            // Cancelling with the alarm's own PendingIntent removes it from the shadow, as the
            // null check that follows confirms.
            manager.cancel(alarmClock().operation);
            assertNull(alarmClock());
            // Delivered as the system does, to the receiver the manifest names.
            activity.sendBroadcast(new Intent(action));
            runServices();
            // The action is used as the assertion message, so a failure names the broadcast that
            // did not reschedule.
            assertEquals(action, trigger, alarmClock().getTriggerAtMs());
        }
    }
}
