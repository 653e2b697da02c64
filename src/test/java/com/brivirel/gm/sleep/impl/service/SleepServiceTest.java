/*
 * Drives whole nights through the sleep-tracking service: readings go in through Bedroom or
 * Microphone, Robolectric's clock and, where needed, a TestScheduler move time on, and the stop
 * button or an alarm ends the night. Each test then reads the saved SleepRecord and its
 * SleepSample phases from storage and checks the totals, the status, the analytics event and the
 * screen shown. Rx scheduler handlers are installed only around the stretch where hour-long timers
 * must fire, and they are reset afterwards so later waits run on real schedulers.
 */
package com.brivirel.gm.sleep.impl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.brivirel.android.event.AppEvent;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SleepStatus;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.time.Duration;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.di.factory.GsonStorageFactory;
import app.di.factory.StorageRecordFactory;
import app.gm.stats.ui.SleepDetailFragment;
import app.sleep.ui.SleepTrackerFragment;
import app.start.ProgramStart;
import e.f.a.util.TimeFormatter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * A night tracked from the alarms screen by SleepService, from start to the saved night.
 * The app's clock (TimeProviderImpl) reads Robolectric's clock; Rx timers that wait for hours run
 * on a test scheduler where a test needs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brivirel.gm.alarm.impl.TimeProviderImpl")
public class SleepServiceTest {

    /**
     * What the next test's process starts without (FreshProcess puts back the rest): the Rx
     * plugins, the microphone, and the Realm query thread, which Robolectric ends with each test.
     */
    @After
    public void endProcess() throws Exception {
        // Drops any TestScheduler handler that a test left installed, so the next test's timers
        // run normally.
        RxJavaPlugins.reset();
        ShadowAudioRecord.clearSource();
        // The field is static and read by reflection, so a thread from the ended test would
        // otherwise be reused.
        java.lang.reflect.Field queryThread = Class.forName("app.realm.RealmAsyncQueries").getDeclaredField("queryThread");
        queryThread.setAccessible(true);
        queryThread.set(null, null);
    }

    @Test
    public void nightTrackedFromSensorReadingsIsSavedWithItsPhasesAndTotals() {
        Bedroom room = new Bedroom();
        // Sets no permission or audio source, so this is the accelerometer case.
        room.startTracking();

        // Without the microphone permission the accelerometer tracks, in the foreground.
        assertTrue(room.screen() instanceof SleepTrackerFragment);
        assertTrue(ProgramStart.visibleTexts(room.screen().getView()).contains("Hold to stop"));
        assertNotNull(Shadows.shadowOf(room.sleepService.get()).getLastForegroundNotification());
        SleepRecord night = Bedroom.lastNight();
        assertEquals(SleepStatus.SLEEPING, night.getStatus());
        // Only the "Source" value of the start event is checked.
        assertEquals("M", room.event("TS").getData().getString("Source"));

        // Eight hours in 90-minute cycles: calm, then restless, then awake.
        for (int cycle = 0; cycle < 5; cycle++) {
            // Each cycle lies 50 + 25 + 15 = 90 minutes, and five cycles plus the final 30 make
            // 480 minutes.
            room.lie(50, 0.003);
            room.lie(25, 0.01);
            room.lie(15, 0.05);
        }
        room.lie(30, 0.003);
        // Here 480 minutes of readings give 479 points; the same n - 1 count holds in the other
        // tests (60 gives 59, 570 gives 569).
        Bedroom.await("one point a minute", () -> Bedroom.points(night.getRecordId()) == 479);
        // Moves the clock past the readings so that the stop lands about eight hours after the
        // start.
        Bedroom.later(Duration.ofHours(8));

        Bedroom.hold(room.activity().findViewById(R.id.btnStop));
        room.runServices();
        // Saving happens off the test thread, so the status is polled rather than read once.
        Bedroom.await("the night is saved", () -> Bedroom.lastNight().getStatus() != SleepStatus.SLEEPING);

        SleepRecord saved = Bedroom.lastNight();
        List<SleepSample> phases = Bedroom.phases(saved.getRecordId());
        Map<SleepPhase, Integer> totals = new EnumMap<>(SleepPhase.class);
        for (SleepSample phase : phases) {
            // Each phase adds getDuration() minus getEndTime() to its own total; the same
            // difference is summed for UNKNOWN phases further down.
            totals.merge(phase.getPhase(), (int) (phase.getDuration() - phase.getEndTime()), Integer::sum);
        }
        assertEquals(SleepStatus.COMPLETED, saved.getStatus());
        // Eight hours, allowing a one-minute tolerance.
        assertEquals(8 * 3600_000L, saved.getEndTime() - saved.getStartTime(), 60_000);
        assertTrue(totals.keySet().containsAll(List.of(SleepPhase.DEEP, SleepPhase.LITE, SleepPhase.AWAKE)));
        // The record keeps the deep total in getCycles(), the light total in getLightMinutes() and
        // the awake total in getWakeCount().
        assertEquals((int) totals.get(SleepPhase.DEEP), saved.getCycles());
        assertEquals((int) totals.get(SleepPhase.LITE), saved.getLightMinutes());
        assertEquals((int) totals.get(SleepPhase.AWAKE), saved.getWakeCount());
        // Sleep time is deep plus light; the debt is what it lacks of the 8-hour goal.
        int sleepTime = saved.getCycles() + saved.getLightMinutes();
        // getSnoreCount() and getSnoreMinutes() carry the sleep time and the debt.
        assertEquals(sleepTime, saved.getSnoreCount());
        assertEquals(8 * 3600_000 - sleepTime, saved.getSnoreMinutes());
        // For example, 6.5 h of sleep gives 0.8125, which is GOOD; 7.5 h gives 0.9375, which is
        // GREAT; under 6.4 h gives POOR.
        double ratio = sleepTime / (8 * 3600_000.0);
        assertEquals(ratio < 0.8 ? SleepQuality.POOR : ratio < 0.9 ? SleepQuality.GOOD : SleepQuality.GREAT, saved.getQuality());
        // The per-minute points are removed once the phases are stored.
        Bedroom.await("the points are cleared", () -> Bedroom.points(saved.getRecordId()) == 0);

        resultShownUntilOk(room, saved);
        // The static flag shows that the controller stopped with the night.
        assertFalse(SleepService.ServiceSleepController.running);
        AppEvent finished = room.event("TF");
        assertEquals("FS", finished.getData().getString("TO"));
        assertEquals("Accelerometer", finished.getData().getString("TM"));
        // GOOD maps to "M", GREAT to "L" and any other quality to "S".
        assertEquals(saved.getQuality() == SleepQuality.GOOD ? "M" : saved.getQuality() == SleepQuality.GREAT ? "L" : "S",
                finished.getData().getString("SQ"));
    }

    @Test
    public void nightUnderThirtyMinutesIsRejectedAndItsSnoringClipsDeleted() throws Exception {
        // The provider has to be set before tracking starts so that the service's AudioRecord
        // reads from it.
        Microphone microphone = new Microphone();
        ShadowAudioRecord.setSourceProvider(microphone);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Bedroom room = new Bedroom();
        room.startTracking();

        // With the permission the microphone tracks, and snoring is recorded (on by default).
        microphone.sound(300, 5);
        microphone.sound(3000, 10);
        microphone.sound(300, 40);
        // Returns only after the service has taken every frame, so the snore row and clip below
        // already exist.
        microphone.awaitHeard();
        SleepRecord night = Bedroom.lastNight();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertEquals(1, snoreRows());
        // Counts only clips whose names start with this night's record id followed by "_".
        assertEquals(1, files.list((dir, name) -> name.startsWith(night.getRecordId() + "_") && name.endsWith(".amr")).length);

        Bedroom.hold(room.activity().findViewById(R.id.btnStop));
        room.runServices();
        Bedroom.await("the night is saved", () -> Bedroom.lastNight().getStatus() != SleepStatus.SLEEPING);

        assertEquals(SleepStatus.REJECTED, Bedroom.lastNight().getStatus());
        Bedroom.await("the clips are deleted", () -> snoreRows() == 0
                && files.list((dir, name) -> name.endsWith(".amr")).length == 0);
        AppEvent finished = room.event("TF");
        assertEquals("SN", finished.getData().getString("TO"));
        assertEquals("Microphone", finished.getData().getString("TM"));
        // "SR" reports the one snore that was recorded.
        assertEquals("1", finished.getData().getString("SR"));
    }

    @Test
    public void smartAlarmRingsEarlyInLightSleepAndTurningItOffEndsTheNight() throws Exception {
        Bedroom room = new Bedroom();
        // The alarm shown (09:00 on weekends) is turned on; its half-hour wake-up range starts at 08:30.
        room.activity().findViewById(R.id.switchAlarm).performClick();
        // Lets the switch's change settle before tracking reads the alarm.
        ProgramStart.idle();
        room.startTracking();
        // alarmTime looks up the time for the named alarm; the range start must be exactly 30
        // minutes before the ring.
        long rangeStart = room.alarmTime("alarmRange");
        assertEquals(room.alarmTime("ring") - 30 * 60_000, rangeStart);
        assertTrue(ProgramStart.visibleTexts(room.screen().getView()).contains("08:30 AM-09:00 AM"));

        // Calm for nine hours, restless in the last half hour before the range: light sleep.
        room.lie(540, 0.01);
        room.lie(30, 0.03);
        long sleepId = Bedroom.lastNight().getRecordId();
        // 540 + 30 = 570 minutes of readings, so 569 points.
        Bedroom.await("the points", () -> Bedroom.points(sleepId) == 569);
        TestScheduler timers = new TestScheduler();
        // Installed only now, so that the timer the range alarm starts runs on the test scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        // Jumps the device clock to the start of the range before its alarm is fired.
        Bedroom.later(Duration.ofMillis(rangeStart - org.robolectric.shadows.ShadowSystem.currentTimeMillis()));
        room.fireAlarm("alarmRange");

        Intent ring = null;
        // Each step moves both clocks by one minute and looks for a started service; ten steps
        // cover the first third of the 30-minute range.
        for (int minute = 1; minute <= 10 && ring == null; minute++) {
            Bedroom.later(Duration.ofMinutes(1));
            timers.advanceTimeBy(1, TimeUnit.MINUTES);
            ProgramStart.idle();
            ring = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        }
        // Reset at once, so the later stop and save do not wait on the frozen scheduler.
        RxJavaPlugins.reset();
        assertNotNull("rang within the first third of the range", ring);
        assertEquals("forceRing", ring.getAction());
        // The ring intent's alarm id extra must equal the night's getDuration().
        assertEquals(Bedroom.lastNight().getDuration(), ring.getLongExtra("com.brivirel.gm.alarmId", 0));

        room.runServices();
        // Delivers the activity that the ring started, so its screen is the one that holds the
        // stop button.
        room.main.newIntent(Shadows.shadowOf(room.activity()).getNextStartedActivity());
        ProgramStart.idle();
        Bedroom.hold(room.screen().getView().findViewById(app.resources.ids.ViewIds.btnStop));
        room.runServices();
        Bedroom.await("the night is saved", () -> Bedroom.lastNight().getStatus() == SleepStatus.COMPLETED);
        resultShownUntilOk(room, Bedroom.lastNight());
        assertEquals("Off", room.event("TF").getData().getString("TWA"));
    }

    @Test
    public void nightWithoutAlarmEndsAfterSixteenHours() {
        Bedroom room = new Bedroom();
        // Only the tap happens here; the service is not run until the scheduler is in place.
        room.tapStart();
        // The timeout's timer is set when the service starts tracking.
        TestScheduler timers = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        // The service is run after the handler is installed, so the 16-hour timeout timer lands on
        // the test scheduler.
        room.runServices();
        room.lie(60, 0.01);
        long sleepId = Bedroom.lastNight().getRecordId();
        Bedroom.await("the points", () -> Bedroom.points(sleepId) == 59);

        Bedroom.later(Duration.ofHours(16));
        // The device clock and the Rx timers both have to pass 16 hours for the timeout to fire
        // with a matching end time.
        timers.advanceTimeBy(16, TimeUnit.HOURS);
        RxJavaPlugins.reset();
        room.runServices();
        Bedroom.await("the night is saved", () -> Bedroom.lastNight().getStatus() == SleepStatus.COMPLETED);

        // The main screen is asked to open the night's result.
        Intent result = Shadows.shadowOf(room.activity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), result.getComponent().getClassName());
        // Both the action value and the sleep id are checked on the intent that opens the result.
        assertEquals(6, result.getIntExtra("action", 0));
        assertEquals(sleepId, result.getLongExtra("sleep_id", 0));
        // "AS" is "Yes" when the night ended by the timeout.
        assertEquals("Yes", room.event("TF").getData().getString("AS"));
    }

    @Test
    public void nightLostByTheProcessIsResumedOrFinished() throws Exception {
        Bedroom room = new Bedroom();
        room.startTracking();
        room.lie(60, 0.01);
        long sleepId = Bedroom.lastNight().getRecordId();
        Bedroom.await("the points", () -> Bedroom.points(sleepId) == 59);

        // Killed while tracking: the service restarts itself (set for two seconds later, here run
        // half an hour late) and goes on.
        room.killSleepService();
        // The service stays dead for half an hour before the restore alarm runs.
        room.away(Duration.ofMinutes(30));
        room.fireAlarm("restore");
        assertNotNull(Shadows.shadowOf(room.sleepService.get()).getLastForegroundNotification());
        room.lie(60, 0.01);
        // Two 60-minute spans give 59 points each, so the same night reaches 118.
        Bedroom.await("the same night goes on", () -> Bedroom.points(sleepId) == 118);

        // Killed again, with no restart; the app opened the next afternoon finishes the night.
        room.killSleepService();
        Bedroom.later(Duration.ofHours(17));
        // A new program start with no service running has to find the unfinished night and finish
        // it.
        ProgramStart.start();
        room.runServices();
        Bedroom.await("the night is saved", () -> Bedroom.lastNight().getStatus() == SleepStatus.COMPLETED);
        // The half hour without the service is filled with unknown phases.
        long unknown = 0;
        for (SleepSample phase : Bedroom.phases(sleepId)) {
            if (phase.getPhase() == SleepPhase.UNKNOWN) {
                unknown += phase.getDuration() - phase.getEndTime();
            }
        }
        // The half-hour gap, with five minutes of tolerance.
        assertEquals(30 * 60_000, unknown, 5 * 60_000);
    }

    /** The night's result screen shows its awake, light and deep totals; its OK goes back to the alarms. */
    private static void resultShownUntilOk(Bedroom room, SleepRecord night) {
        assertTrue(room.screen() instanceof SleepDetailFragment);
        List<String> texts = ProgramStart.visibleTexts(room.screen().getView());
        // The three totals are awake, light plus REM, and deep, in that order; each one must
        // appear as formatted by TimeFormatter.
        for (long total : new long[]{night.getWakeCount(), night.getLightMinutes() + night.getRemMinutes(), night.getCycles()}) {
            // The message lists every visible text when a total is missing.
            assertTrue(texts.toString(), texts.contains(new TimeFormatter().formatHourMinuteDuration(total)));
        }
        // Pressing OK must bring back the alarms screen, which lets a following night start from
        // there.
        Shadows.shadowOf(room.activity()).clickMenuItem(R.id.menuOk);
        ProgramStart.idle();
        assertTrue(room.screen() instanceof AlarmsFragment);
    }

    /**
     * A night with the wake-up window, where readings go on until the alarm rings ten
     * minutes in and it is turned off five minutes later, then a three-hour night in the same
     * process: each night's phases end where it ends, and its totals fit in it.
     */
    @Test
    public void nightsTrackedOneAfterAnotherEndWhereTheyEnd() throws Exception {
        Bedroom room = new Bedroom();
        room.activity().findViewById(R.id.switchAlarm).performClick();
        ProgramStart.idle();
        room.startTracking();
        // 540 + 30 = 570 minutes of readings, then the clock is moved the same 570 minutes.
        room.lie(540, 0.01);
        room.lie(30, 0.03);
        Bedroom.later(Duration.ofMinutes(570));
        TestScheduler timers = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        room.fireAlarm("alarmRange");
        // Ten more minutes of readings make 580, so 579 points.
        room.lie(10, 0.03);
        Bedroom.await("the points", () -> Bedroom.points(Bedroom.lastNight().getRecordId()) == 579);
        Bedroom.later(Duration.ofMinutes(10));
        // Advancing the scheduler by the whole 30-minute range lets the range timer reach its
        // ring.
        timers.advanceTimeBy(30, TimeUnit.MINUTES);
        Bedroom.await("the alarm rings", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Reset before the stop, so that saving runs on real schedulers.
        RxJavaPlugins.reset();
        room.runServices();
        room.main.newIntent(Shadows.shadowOf(room.activity()).getNextStartedActivity());
        ProgramStart.idle();
        // Five minutes pass on the ring screen before it is stopped.
        room.away(Duration.ofMinutes(5));
        Bedroom.hold(room.screen().getView().findViewById(app.resources.ids.ViewIds.btnStop));
        assertSavedNightEndsWithItsPhases(room);

        resultShownUntilOk(room, Bedroom.lastNight());
        // Starts a second night in the same process, after the first has been saved and dismissed.
        room.startTracking();
        room.lie(180, 0.01);
        Bedroom.await("the points", () -> Bedroom.points(Bedroom.lastNight().getRecordId()) == 179);
        Bedroom.later(Duration.ofHours(3));
        Bedroom.hold(room.activity().findViewById(R.id.btnStop));
        assertSavedNightEndsWithItsPhases(room);
    }

    private static void assertSavedNightEndsWithItsPhases(Bedroom room) {
        // Runs the stop the hold queued, then waits for COMPLETED.
        room.runServices();
        Bedroom.await("the night is saved", () -> Bedroom.lastNight().getStatus() == SleepStatus.COMPLETED);
        SleepRecord night = Bedroom.lastNight();
        List<SleepSample> phases = Bedroom.phases(night.getRecordId());
        // The last phase's getDuration() must be within two minutes of the night's getEndTime().
        assertEquals(0, night.getEndTime() - phases.get(phases.size() - 1).getDuration(), 2 * 60_000);
        // Deep plus light plus awake may exceed the night's span by at most one minute.
        assertTrue(night.getCycles() + night.getLightMinutes() + night.getWakeCount() <= night.getEndTime() - night.getStartTime() + 60_000);
    }

    private static int snoreRows() {
        // Builds storage with a new Gson and counts the snore rows from the first value emitted.
        return StorageRecordFactory.create(GsonStorageFactory.create(com.google.gson.Gson::new)).get()
                .getSnores().blockingFirst().size();
    }
}
