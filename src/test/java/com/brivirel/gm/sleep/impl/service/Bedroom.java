/*
 * Fixture for a tracked night. Its constructor fixes the wall clock, adds an accelerometer, routes
 * analytics events into events and starts the activity, so it must be built before anything else
 * touches the app. Tests alternate user steps (tapStart, hold), time and sensor steps (lie, away,
 * later) and runServices, which replays every service intent the app started so that the sleep,
 * alarm and ring services actually run. The SleepService controller is kept between runs until
 * killSleepService drops it. Static helpers read the stored night, its phases and its points from
 * storage, blocking on the first value.
 */
package com.brivirel.gm.sleep.impl.service;

import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.AppEvent;
import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingService;
import com.cxinc.app.sxv3.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.di.factory.AlarmTimeDataSourceFactory;
import app.di.factory.ReminderMapperFactory;
import app.di.factory.StorageDaoFactory;
import app.di.factory.StorageHelperFactory;
import app.di.factory.StorageRepositoryFactory;
import app.di.factory.StorageStoreFactory;
import app.start.ProgramStart;

/**
 * A night as the device lives it: the clock set to Friday 23:00, a phone with an accelerometer,
 * the program started past its onboarding, the user's taps, the services Android starts from the
 * app's intents and alarms, and the sensor readings. Analytics events are collected.
 */
final class Bedroom {

    /**
     * A copy-on-write list lets event() iterate while the interceptor adds from any thread.
     */
    final List<AppEvent> events = new CopyOnWriteArrayList<>();
    final ActivityController<MainActivity> main;
    /**
     * Null until the first SleepService intent is run and again after killSleepService; one
     * controller is reused so later intents reach the same service instance.
     */
    ServiceController<SleepService> sleepService;
    private final SensorManager sensors;
    /**
     * Sensor timestamps in nanoseconds; they start at one second and only grow, so readings stay
     * in order across lie and away.
     */
    private long sensorNanos = 1_000_000_000L;

    Bedroom() {
        Calendar friday = Calendar.getInstance();
        friday.set(2026, Calendar.MARCH, 13, 23, 0, 0);
        // Set before the activity starts, so the app reads the fixed time from its first moment.
        SystemClock.setCurrentTimeMillis(friday.getTimeInMillis());
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before start, so getDefaultSensor finds an accelerometer when the tracker asks for
        // one.
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BrivirelSdk.registerEventInterceptor(events::add);
        main = ProgramStart.startPastOnboarding();
    }

    MainActivity activity() {
        return main.get();
    }

    Fragment screen() {
        return activity().getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    /** Taps "start tracking", answers what the alarms screen shows on the way (tutorial, dialogs, the microphone permission, denied unless granted), and runs the services started. */
    void startTracking() {
        tapStart();
        runServices();
    }

    void tapStart() {
        MainActivity activity = activity();
        Object answered = null;
        // At most 12 rounds, each answering one obstacle and idling, until the tracker screen is
        // in front; if it never comes, the loop ends quietly and the caller's checks fail.
        for (int step = 0; step < 12 && !(screen() instanceof app.sleep.ui.SleepTrackerFragment); step++) {
            View tutorial = activity.findViewById(R.id.vTutorialShadow);
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
            if (tutorial.getVisibility() == View.VISIBLE) {
                tutorial.performClick();
            } else if (!answerDialog()) {
                // Each permission request is denied only once; a request already answered falls
                // through to tapping start again.
                if (request != null && request != answered) {
                    answered = request;
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                            new int[]{PackageManager.PERMISSION_DENIED});
                } else {
                    activity.findViewById(R.id.btnStartTracking).performClick();
                }
            }
            ProgramStart.idle();
        }
    }

    private boolean answerDialog() {
        // Clicks the positive button of the first showing dialog fragment under the current screen
        // and reports whether it found one.
        for (Fragment child : screen().getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null
                    && ((DialogFragment) child).getDialog().isShowing()) {
                ((AlertDialog) ((DialogFragment) child).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                return true;
            }
        }
        return false;
    }

    /** Runs the app's services the app has started, as Android would: the sleep service, the alarm service and the ringer. */
    void runServices() {
        // Each of the three rounds idles first, so services started while another handles its
        // command are picked up by the inner loop or the next round.
        for (int round = 0; round < 3; round++) {
            ProgramStart.idle();
            // Drains the queue of started services, taking each intent once.
            for (Intent intent; (intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                String service = intent.getComponent().getClassName();
                if (service.equals(SleepService.class.getName())) {
                    // Reusing the controller makes each later intent a new start command on the
                    // same service, not a new service.
                    sleepService = sleepService == null
                            ? Robolectric.buildService(SleepService.class, intent).create().startCommand(0, 1)
                            : sleepService.withIntent(intent).startCommand(0, 1);
                } else if (service.equals(AlarmService.class.getName())) {
                    // The alarm and ring services get a fresh instance for each intent, and
                    // intents for other services are dropped without running.
                    Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
                } else if (service.equals(RingService.class.getName())) {
                    Robolectric.buildService(RingService.class, intent).create().startCommand(0, 1);
                }
                ProgramStart.idle();
            }
        }
    }

    /** The process loses the sleep service (Android destroys it). */
    void killSleepService() {
        // Needs a prior SleepService run, since a null controller throws NullPointerException
        // here.
        sleepService.destroy();
        sleepService = null;
        ProgramStart.idle();
    }

    /** Accelerometer readings for the given minutes, three a minute, whose motion spans the given score. */
    void lie(int minutes, double score) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Readings are sent only after the tracker has registered a listener, because readings
        // sent earlier would reach no one.
        await("the accelerometer is listened to", () -> !Shadows.shadowOf(sensors).getListeners().isEmpty());
        for (int minute = 0; minute < minutes; minute++) {
            for (int reading = 0; reading < 3; reading++) {
                // Only the middle reading of each three moves on x: with score 0.5 it is 0.5 × 3 ×
                // 9.81 ≈ 14.7 m/s², while the others carry only gravity on z.
                float x = (float) (reading == 1 ? score * 3 * 9.81 : 0);
                Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(new float[]{x, 0f, 9.81f}).setTimestamp(sensorNanos).build());
                // Twenty seconds of sensor time between readings; the wall clock is not moved
                // here.
                sensorNanos += 20_000_000_000L;
            }
        }
    }

    /** Time passes with the phone away from the bed: the clock and the sensor's clock move on, with no readings. */
    void away(Duration duration) {
        later(duration);
        // Keeps the sensor timeline in step with the wall clock, so the next readings carry
        // timestamps after the gap.
        sensorNanos += duration.toNanos();
    }

    static void later(Duration duration) {
        // Advances the shadow system clock only; nothing is idled or run here.
        ShadowSystemClock.advanceBy(duration);
    }

    /** Holds a hold-to-stop button until it fills. */
    static void hold(View button) {
        // Only a down event is sent; two seconds of main-looper time let the button fill while it
        // is held.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ProgramStart.idle();
    }

    /** Fires the next alarm the app set with AlarmManager whose intent has the given action. */
    void fireAlarm(String action) throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(alarms).getScheduledAlarms()) {
            // Sends the first alarm whose saved intent matches, then runs the services that its
            // firing started.
            if (action.equals(Shadows.shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
                runServices();
                return;
            }
        }
        throw new AssertionError("no alarm " + action);
    }

    long alarmTime(String action) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(Shadows.shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm.getTriggerAtMs();
            }
        }
        // Returns 0 when no alarm with that action is scheduled.
        return 0;
    }

    static SleepRecord lastNight() {
        // Blocks on the first value of the latest-sleep stream and unwraps it.
        return StorageDaoFactory.create(StorageHelperFactory.create()).get().getLatestSleep().blockingFirst().getValue();
    }

    static List<SleepSample> phases(long sleepId) {
        return AlarmTimeDataSourceFactory.create(ReminderMapperFactory.create()).get().getAlarmTimes(sleepId).blockingFirst();
    }

    static int points(long sleepId) {
        // Counts the list stored for the sleep's id.
        return StorageRepositoryFactory.create(StorageStoreFactory.create()).get().getAlarmsById(sleepId).blockingFirst().size();
    }

    AppEvent event(String name) {
        for (AppEvent event : events) {
            if (event.getName().equals(name)) {
                return event;
            }
        }
        // Returns the first event with that name; on failure, the message lists every collected
        // event.
        throw new AssertionError("no event " + name + " in " + events);
    }

    /** Waits for background work (the service's command thread, the tracker's thread) to get somewhere. */
    static void await(String what, BooleanSupplier condition) {
        // Idles up to 100 times, then checks once more, so a success after the last idle still
        // passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ProgramStart.idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
