package com.brivirel.gm.alarm.impl;

import static com.brivirel.gm.alarm.impl.AlarmDevice.alarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brivirel.gm.main.impl.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** Issue 7: after a reboot, a time set or a time-zone change the next alarm is set again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TimeChangesReceiverTest {

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    @Test
    public void bootSetsTheNextAlarmAgain() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        runServices();
        activity.findViewById(ViewIds.switchAlarm).performClick();
        runServices();
        long trigger = alarmClock().getTriggerAtMs();
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(alarmClock().operation);
        assertNull(alarmClock());

        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        runServices();
        assertEquals(trigger, alarmClock().getTriggerAtMs());
    }

    @Test
    public void timeAndZoneChangesReachTheReceiver() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        for (String action : new String[] {Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED}) {
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent(action), 0);
            assertEquals(action, 1, receivers.size());
            assertEquals(TimeChangesReceiver.class.getName(), receivers.get(0).activityInfo.name);
        }
    }
}
