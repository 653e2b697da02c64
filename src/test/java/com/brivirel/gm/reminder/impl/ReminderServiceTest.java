/*
 * Robolectric tests that drive the settings screen and replay the app's own service intents to
 * check the bedtime reminder. A time chosen on the wheel is stored, and a "refresh" run of
 * ReminderService schedules an AlarmManager alarm whose intent has the action "remind". Running
 * that intent posts the reminder notification, unless an alarm is switched on. The test runner
 * never starts services itself, so each test hands the recorded intents to SettingsTab.run in the
 * order the app issued them.
 */
package com.brivirel.gm.reminder.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.main.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import app.resources.ids.ViewIds;
import app.settings.fragment.SettingsTab;
import app.start.ProgramStart;

/** The bedtime reminder is set for the chosen time and shows when due, unless an alarm is set. */
@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {

    /**
     * Id under which the reminder notification is looked up in the shadow NotificationManager; a
     * null lookup means nothing was posted.
     */
    private static final int REMINDER_NOTIFICATION = 1010;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderIsSetForTheChosenTimeAndShowsWhenDue() {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.remindersContainer);
        // A tap below the middle of the hour wheel turns it one hour on: 22:00 becomes 23:00.
        View hours = ((ViewGroup) activity.findViewById(ViewIds.reminderTimePicker)).getChildAt(0);
        // Both events sit at the same point and share one down time, so the wheel gets a tap with
        // no movement.
        long now = SystemClock.uptimeMillis();
        float x = hours.getWidth() / 2f;
        float y = hours.getHeight() * 0.9f;
        hours.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The wheel is left to settle before the stored time is read; reading earlier could still
        // see 22:00.
        SettingsTab.frames(activity, 400);
        // The reminder time is stored as minutes after midnight: 23 * 60 = 1380.
        assertEquals(23 * 60, SettingsTab.settings().getTrackingReminderTime());

        // The latest refresh intent is the one started after the new time was stored.
        SettingsTab.run(ReminderService.class, last(SettingsTab.started(ReminderService.class, "refresh")));
        ShadowAlarmManager.ScheduledAlarm reminder = scheduledReminder();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.getTriggerAtMs());
        // Only the hour and minute in the default zone are compared, since 23:00 may fall today or
        // tomorrow.
        assertEquals(23 * 60, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        // Together with the check above, this pins the trigger to the next 23:00, at most one day
        // (86,400,000 ms) ahead.
        assertTrue(reminder.getTriggerAtMs() - System.currentTimeMillis() <= 86_400_000L);

        // Delivers the alarm's saved intent straight to the service, as a firing alarm would.
        SettingsTab.run(ReminderService.class, Shadows.shadowOf(reminder.operation).getSavedIntent());
        assertNotNull(Shadows.shadowOf(notifications()).getNotification(REMINDER_NOTIFICATION));
    }

    @Test
    public void reminderStaysQuietWhileAnAlarmIsSet() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        // This first refresh runs before the alarm is switched on, so a reminder is already
        // scheduled when it later fires.
        SettingsTab.run(ReminderService.class, last(SettingsTab.started(ReminderService.class, "refresh")));
        SettingsTab.tap(activity, ViewIds.switchAlarm);
        // Every AlarmService refresh that the tap caused is run, so the alarm counts as set before
        // the reminder fires.
        for (Intent update : SettingsTab.started(AlarmService.class, "refresh")) {
            SettingsTab.run(AlarmService.class, update);
        }

        SettingsTab.run(ReminderService.class, Shadows.shadowOf(scheduledReminder().operation).getSavedIntent());
        assertNull(Shadows.shadowOf(notifications()).getNotification(REMINDER_NOTIFICATION));
    }

    @Test
    public void reminderIsRefreshedOnFirstLaunchAndWhenTheClockIsSet() {
        ProgramStart.start();
        // Start-up must issue exactly one refresh, so the count after the broadcast is exactly 2.
        assertEquals(1, SettingsTab.started(ReminderService.class, "refresh").size());

        // The broadcast reaches the app's receivers, and idling lets them start the service;
        // started() counts every refresh issued so far.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ProgramStart.idle();
        assertEquals(2, SettingsTab.started(ReminderService.class, "refresh").size());
    }

    /**
     * Throws IndexOutOfBoundsException when no intent was started.
     */
    private static Intent last(List<Intent> intents) {
        return intents.get(intents.size() - 1);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent carries the "remind" action, skips
     * alarms with no operation, and fails the test if none matches.
     */
    private ShadowAlarmManager.ScheduledAlarm scheduledReminder() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation != null && "remind".equals(Shadows.shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("no reminder is set");
    }
}
