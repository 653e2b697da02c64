/*
 * Sets an alarm with the main screen's switch, sends the activity to the background, and fires the
 * alarm clock through AlarmDevice. It then reads the ringing notification from the
 * NotificationManager shadow and sends its two action intents in turn. The first snoozes: the
 * sound stops, the notification goes, and a new alarm clock is set ten minutes ahead. The second,
 * after the snoozed alarm fires, stops the ringing and lets RingService be destroyed.
 */
package com.brivirel.gm.alarm.impl;

import static com.brivirel.gm.alarm.impl.AlarmDevice.alarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.fireAlarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.playing;
import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** With the app in the background an alarm rings with a notification whose actions snooze and stop it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationActionsReceiverTest {

    /**
     * The id under which the test expects the ringing notification to be posted.
     */
    private static final int RINGING = 1009;

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    @Test
    public void ringNotificationSnoozesAndStopsTheAlarm() throws PendingIntent.CanceledException {
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();
        runServices();
        main.get().findViewById(ViewIds.switchAlarm).performClick();
        runServices();
        // Pausing and stopping the activity makes the app count as in the background when the
        // alarm fires.
        main.pause().stop();

        fireAlarmClock();
        // In the background no activity is started; the alarm shows itself through the
        // notification's full-screen intent instead.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(playing());
        Notification ringing = notification();
        assertNotNull(ringing.fullScreenIntent);
        assertEquals("Snooze", ringing.actions[0].title.toString());
        assertEquals("Stop", ringing.actions[1].title.toString());

        long before = System.currentTimeMillis();
        ringing.actions[0].actionIntent.send();
        runServices();
        assertFalse(playing());
        assertNull(notification());
        long snoozeEnd = alarmClock().getTriggerAtMs();
        // The bounds use the clock before sending and after running the services, so the check
        // holds however long the snooze handling takes.
        assertTrue(snoozeEnd >= before + 10 * 60_000L && snoozeEnd <= System.currentTimeMillis() + 10 * 60_000L);

        fireAlarmClock();
        assertTrue(playing());
        notification().actions[1].actionIntent.send();
        runServices();
        assertFalse(playing());
        assertNull(notification());
        // null here means the service stopped itself with its latest start id and was destroyed.
        assertNull(AlarmDevice.service(RingService.class));
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getNotification(RINGING);
    }
}
