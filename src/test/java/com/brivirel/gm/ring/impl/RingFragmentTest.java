/*
 * Robolectric tests of the ring screen, driven through the AlarmDevice rule and its static
 * helpers. Each test starts the app, switches on or creates an alarm, fires the scheduled alarm
 * clock and brings up the activity that the firing started. It then checks the sound, vibration,
 * RingService, the status notification and the next alarm set. Because the app reads only the
 * machine's clock, tests that need a given wall time shift the default time zone with clockAt, and
 * restoreZone puts it back. Every helper reads the shared field main, so each test assigns it
 * first, either directly or through ringWeekdayAlarm.
 */
package com.brivirel.gm.ring.impl;

import static com.brivirel.gm.alarm.impl.AlarmDevice.alarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.bringStartedActivityUp;
import static com.brivirel.gm.alarm.impl.AlarmDevice.fireAlarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.playing;
import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.alarm.impl.AlarmDevice;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.resources.ids.ViewIds;
import app.notification.AlarmNotifierTest;
import app.start.ProgramStart;

/** An alarm rings on its screen while the app is in front; snooze, stop, and a snooze reopened. */
@RunWith(RobolectricTestRunner.class)
public class RingFragmentTest {

    /**
     * Runs around every test; the statically imported helpers used below belong to the same class.
     */
    @Rule
    public final AlarmDevice device = new AlarmDevice();

    /**
     * Must be assigned by a test before screen(), vibrating() or tracking() is called, since each
     * of them dereferences it.
     */
    private ActivityController<MainActivity> main;
    /**
     * Captured when the test instance is built, before any clockAt call, so restoreZone brings
     * back the zone the test started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void firedAlarmPlaysOnTheRingScreenAndTheNextOneIsSet() {
        Alarm alarm = ringWeekdayAlarm();
        // The stored snooze time, read right after the ring, is the extra argument the expected
        // next time is computed with below.
        long rang = alarm.getSnoozeTime();

        assertTrue(screen() instanceof RingFragment);
        assertTrue(ProgramStart.visibleTexts(main.get().findViewById(R.id.mainContainer)).containsAll(List.of("Snooze", "Hold to stop")));
        assertTrue(playing());
        assertTrue(vibrating());
        AudioManager audio = (AudioManager) main.get().getSystemService(Context.AUDIO_SERVICE);
        // While it rings, the alarm stream is turned up to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // The ring service is still in the foreground while it rings.
        assertFalse(Shadows.shadowOf(AlarmDevice.service(RingService.class)).isForegroundStopped());
        // While it rings, a tap on the status notification opens the ring screen (action 3).
        assertEquals(3, statusTapAction());
        // Right after the ring, the alarm clock already points to the next 8:00 on one of the
        // alarm's days.
        assertEquals(AlarmDevice.nextTime(8, 0, alarm.getDays(), rang), alarmClock().getTriggerAtMs());
    }

    @Test
    public void snoozeStopsTheSoundAndRingsAgainAfterTheSnoozeLength() {
        Alarm alarm = ringWeekdayAlarm();
        // The snooze end is taken between this reading and the next, so the bounds allow for the
        // time the click and the service run take.
        long before = System.currentTimeMillis();
        main.get().findViewById(ViewIds.btnSnooze).performClick();
        runServices();
        long after = System.currentTimeMillis();

        assertFalse(playing());
        long snoozeEnd = alarmClock().getTriggerAtMs();
        // The duration is in minutes: with 10, the trigger must lie between before + 600,000 ms
        // and after + 600,000 ms.
        assertTrue(snoozeEnd >= before + alarm.getDuration() * 60_000L && snoozeEnd <= after + alarm.getDuration() * 60_000L);
        assertCountsDownTheSnooze(screen());

        // Firing the snooze alarm must restart the sound and bring back the ring screen with its
        // snooze button.
        fireAlarmClock();
        bringStartedActivityUp(main);
        assertTrue(playing());
        assertTrue(ProgramStart.visibleTexts(screen().getView()).contains("Snooze"));
    }

    @Test
    public void holdToStopEndsTheRingingAndLeavesTheAlarmSetForItsNextDay() {
        Alarm alarm = ringWeekdayAlarm();
        // The hold fills the button; idling lets the service stop and the navigation to the alarms
        // finish.
        AlarmDevice.hold(main.get().findViewById(ViewIds.btnStop));
        AlarmDevice.idle();

        assertFalse(playing());
        assertFalse(vibrating());
        // The ring service is gone, not only silenced.
        assertNull(AlarmDevice.service(RingService.class));
        assertTrue(screen() instanceof AlarmsFragment);
        // A repeating alarm stays enabled after it is stopped.
        assertTrue(stored().isEnabled());
        // The status notification stays for the next alarm; a tap opens the alarms (action 5).
        assertEquals(5, statusTapAction());
        // Without the snooze reference argument, the next 8:00 is counted from the current time.
        assertEquals(AlarmDevice.nextTime(8, 0, alarm.getDays()), alarmClock().getTriggerAtMs());
    }

    @Test
    public void alarmWithoutDaysRingsOnceAndIsOffAfterItsStop() {
        main = ProgramStart.startPastOnboarding();
        runServices();
        // The footer opens the form for a new alarm, and saving it unchanged gives an alarm with
        // no days.
        main.get().findViewById(R.id.vFooter).performClick();
        AlarmDevice.idle();
        Shadows.shadowOf(main.get()).clickMenuItem(R.id.menuCreate);
        runServices();
        fireAlarmClock();
        bringStartedActivityUp(main);
        assertTrue(playing());

        AlarmDevice.hold(main.get().findViewById(ViewIds.btnStop));
        assertFalse(playing());
        // No alarm clock is left, since the one-off alarm was the only one enabled.
        assertNull(alarmClock());
        for (Alarm alarm : AlarmDevice.storedAlarms()) {
            assertFalse(alarm.isEnabled());
        }
    }

    @Test
    public void holdToStopWhileTrackingEndsTracking() {
        main = ProgramStart.startPastOnboarding();
        runServices();
        main.get().findViewById(ViewIds.switchAlarm).performClick();
        runServices();
        // Granting the microphone beforehand lets tracking start without a permission prompt.
        Shadows.shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.get().findViewById(R.id.btnStartTracking).performClick();
        runServices();
        // Tracking must be running before the alarm fires, or the stop would not test ending it.
        assertTrue(tracking());
        fireAlarmClock();
        bringStartedActivityUp(main);

        AlarmDevice.hold(main.get().findViewById(ViewIds.btnStop));
        AlarmDevice.idle();
        assertFalse(playing());
        assertFalse(tracking());
        // The night, seconds long, is rejected: its result screen gives way to the alarms.
        assertTrue(screen() instanceof AlarmsFragment);
    }

    @Test
    public void snoozedAlarmReopensOnStartCountingDown() {
        ringWeekdayAlarm();
        main.get().findViewById(ViewIds.btnSnooze).performClick();
        runServices();
        // With the activity destroyed, only the stored snooze is left for the new launch to find.
        main.pause().stop().destroy();

        MainActivity again = ProgramStart.start().get();
        Fragment screen = again.getSupportFragmentManager().findFragmentById(R.id.lContent);
        assertTrue(screen instanceof RingFragment);
        assertCountsDownTheSnooze(screen);
    }

    @Test
    public void alarmAtMidnightShowsTheTimeOnTheRingScreen() {
        // Set at 23:50, the 12:00 AM alarm rings as the clock reaches midnight.
        clockAt(23, 50);
        main = ProgramStart.startPastOnboarding();
        runServices();
        // The alarm is created while the clock reads 23:50, so it is set for the coming midnight;
        // the zone is then moved so the clock reads 00:00 when it fires.
        createAlarmAt(0, 0);
        clockAt(0, 0);
        fireAlarmClock();
        bringStartedActivityUp(main);

        // The ring screen shows midnight as 12:00.
        assertEquals("12:00", ((TextView) screen().getView().findViewById(ViewIds.tvClock)).getText().toString());
    }

    @Test
    public void alarmFiringAsTheRingingOneIsSnoozedRings() {
        // At 7:58, alarms for 8:00 and 8:05; the 8:00 one rings.
        clockAt(7, 58);
        main = ProgramStart.startPastOnboarding();
        runServices();
        createAlarmAt(8, 0);
        // Both alarms are created at 7:58, so the first alarm clock fired is the 8:00 one.
        createAlarmAt(8, 5);
        fireAlarmClock();
        bringStartedActivityUp(main);
        // The user snoozes the 8:00 alarm just as the 8:05 one fires.
        main.get().findViewById(ViewIds.btnSnooze).performClick();
        // No services run between the snooze click and this firing, so the second alarm meets a
        // snooze that is still being handled.
        fireAlarmClock();
        bringStartedActivityUp(main);

        assertTrue(playing());
    }

    /** Makes a new alarm at hour:minute with the form: its time row, the picker, OK, and save. */
    private void createAlarmAt(int hour, int minute) {
        main.get().findViewById(R.id.vFooter).performClick();
        AlarmDevice.idle();
        // Row 0 of the form is the time row, which opens the picker dialog.
        RecyclerView rows = screen().getView().findViewById(ViewIds.list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlarmDevice.idle();
        // The picker dialog is the first child fragment of the form; its picker takes minutes
        // after midnight, so 8:05 is 485.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen().getChildFragmentManager().getFragments().get(0)).getDialog();
        ((AlarmTimePicker) dialog.findViewById(R.id.picker)).setTime(hour * 60 + minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlarmDevice.idle();
        // Saving the form schedules the alarm through the services, so they are run afterwards.
        Shadows.shadowOf(main.get()).clickMenuItem(R.id.menuCreate);
        runServices();
    }

    /** The app reads the machine's clock: a time zone of the right offset makes it read hour:minute now. */
    private static void clockAt(int hour, int minute) {
        // Robolectric puts back, after each test, the zone AlarmManager was first made in.
        RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        long day = 86_400_000L;
        // The offset is what UTC now needs added to read hour:minute, brought into 0..day by
        // floorMod; if UTC now is 10:00 and 23:50 is wanted, it is 13 h 50 min.
        long offset = Math.floorMod(hour * 3_600_000L + minute * 60_000L - System.currentTimeMillis(), day);
        // Offsets over half a day become negative to keep the zone within ±12 h: 13 h 50 min
        // becomes −10 h 10 min, which gives the same time of day.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Test"));
    }

    /** The snooze button counts down the ten minutes of the snooze (a second may have passed). */
    private static void assertCountsDownTheSnooze(Fragment screen) {
        String texts = ProgramStart.visibleTexts(screen.getView()).toString();
        // The collected texts serve as the failure message; the countdown may read 10:00 or
        // anything from 09:50 to 09:59.
        assertTrue(texts, texts.matches(".*Snoozing (10:00|09:5\\d).*"));
    }

    /** Switches the weekday alarm (8:00) on from the side menu and lets AlarmManager fire it. */
    private Alarm ringWeekdayAlarm() {
        main = ProgramStart.startPastOnboarding();
        runServices();
        // Every visible alarm row that shows 08:00 has its switch tapped.
        androidx.recyclerview.widget.RecyclerView list = main.get().findViewById(R.id.rvAlarms);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(list.getChildAt(i)).contains("08:00")) {
                list.getChildAt(i).findViewById(ViewIds.switchAlarm).performClick();
            }
        }
        runServices();
        fireAlarmClock();
        bringStartedActivityUp(main);
        // Returns the stored 8:00 alarm as it stands after the ring.
        return stored();
    }

    private static int statusTapAction() {
        // Reads the "action" extra of the intent the status notification opens; -1 means it has
        // none.
        return Shadows.shadowOf(AlarmNotifierTest.status().contentIntent).getSavedIntent().getIntExtra("action", -1);
    }

    private boolean vibrating() {
        return Shadows.shadowOf((Vibrator) main.get().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    private boolean tracking() {
        // Blocks until the activity's status stream gives a first status, then reads whether it is
        // tracking.
        return main.get().sleepTrackingObserver.getStatusStream().blockingFirst().isTracking();
    }

    /**
     * Returns the first stored alarm at hour 8 and fails the test if there is none.
     */
    private static Alarm stored() {
        for (Alarm alarm : AlarmDevice.storedAlarms()) {
            if (alarm.getHour() == 8) {
                return alarm;
            }
        }
        throw new AssertionError("no weekday alarm");
    }

    private Fragment screen() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.lContent);
    }
}
