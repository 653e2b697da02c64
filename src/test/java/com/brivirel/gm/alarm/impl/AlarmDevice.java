/*
 * A JUnit rule that stands in for the parts of Android the alarm tests depend on, by driving
 * Robolectric's shadows by hand. before() resets the static tables and hooks every new
 * MediaPlayer. runServices then drains the queue of started services into ServiceControllers kept
 * in running, idles the background loopers, and destroys services that stopped themselves. The
 * other helpers build on it: await repeats it, fireAlarmClock and hold end with it, and alarmClock
 * reads the AlarmManager shadow. The tables are static, so every test using the rule shares them.
 */
package com.brivirel.gm.alarm.impl;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.main.impl.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.di.factory.ScheduleStoreFactory;
import app.di.factory.SyncAdapterFactory;
import app.start.ProgramStart;

/**
 * What the system does around the alarm jobs: it runs the services the app started (one instance
 * per class, created on its first start, destroyed once it stopped itself with stopSelf() or with
 * the id of its latest start, as Android does), fires the alarm clock the app set, and brings the
 * activity the app launched to the front.
 */
public final class AlarmDevice extends ExternalResource {

    /**
     * Started services by class; a class is present only while its instance has been created and
     * not yet destroyed.
     */
    private static final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();
    /**
     * The start id of each running service's latest start, counted from 1 again after every
     * creation.
     */
    private static final Map<Class<?>, Integer> lastStartId = new HashMap<>();
    /**
     * Every player created since before(); playing() scans this list.
     */
    private static final List<MediaPlayer> players = new ArrayList<>();

    /** Lets every media player open any source as a one-minute sound, and keeps them. */
    @Override
    protected void before() {
        running.clear();
        lastStartId.clear();
        players.clear();
        // Every source reports a 60 000 ms duration and no preparation delay, so preparing and
        // starting any sound succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Whether a media player the app created is playing now. */
    public static boolean playing() {
        for (MediaPlayer player : players) {
            if (Shadows.shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /** ProgramStart.idle, then one frame's time on the main looper so that pending layouts run. */
    public static void idle() {
        ProgramStart.idle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Runs every service started so far, and the ones those start, until all is quiet. */
    public static void runServices() {
        // At most ten rounds, so services that keep starting one another cannot loop forever.
        for (int round = 0; round < 10; round++) {
            idle();
            boolean started = false;
            Intent intent;
            // A service started from inside another's start command joins the same queue, so this
            // loop also picks it up in the same round.
            while ((intent = Shadows.shadowOf(app()).getNextStartedService()) != null) {
                start(intent);
                started = true;
            }
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Only background loopers whose thread is still alive are idled; the main looper
                // is advanced by idle().
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    Shadows.shadowOf(looper).idle();
                }
            }
            // Idling again lets work that the background loopers posted back to the main thread
            // run before stops are checked.
            idle();
            // The keys are copied to an array because entries are removed during the loop.
            for (Class<?> type : running.keySet().toArray(new Class<?>[0])) {
                ShadowService service = Shadows.shadowOf(running.get(type).get());
                int stopId = service.getStopSelfId();
                // stopSelf() with no id records 0 and always stops; stopSelf(id) stops only when
                // it names the latest start. For example, after starts 1 and 2, stopSelf(1) leaves
                // the service running because 1 differs from 2.
                if (service.isStoppedBySelf() && (stopId == 0 || stopId == lastStartId.get(type))) {
                    running.remove(type).destroy();
                }
            }
            // A round that started nothing ends the loop, but only after its stop checks have run.
            if (!started) {
                return;
            }
        }
    }

    /** Runs the services and waits, two seconds at most, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before each round, so a condition that already holds runs no
        // services at all.
        for (int round = 0; round < 10 && !condition.getAsBoolean(); round++) {
            runServices();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = running.get(type);
        // null when the class was never started or has already been destroyed.
        return controller == null ? null : (T) controller.get();
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        Class<? extends Service> type;
        try {
            // The class is loaded from the intent's component, so only explicit intents work; an
            // unknown class fails the test.
            type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ServiceController<? extends Service> controller = running.get(type);
        if (controller == null) {
            // Created once per class with its first intent; later starts reuse this instance, as
            // Android keeps one per service.
            controller = Robolectric.buildService(type, intent).create();
            running.put(type, controller);
            lastStartId.put(type, 0);
        }
        // merge adds 1 to the stored id, so the first start after creation gets id 1 and the next
        // gets 2.
        controller.withIntent(intent).startCommand(0, lastStartId.merge(type, 1, Integer::sum));
    }

    /** The alarm clock the app set with AlarmManager, or null. */
    public static ShadowAlarmManager.ScheduledAlarm alarmClock() {
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(manager).getScheduledAlarms()) {
            // Only alarms set as alarm clocks carry AlarmClockInfo; the first such alarm found is
            // returned.
            if (alarm.getAlarmClockInfo() != null) {
                return alarm;
            }
        }
        return null;
    }

    /** Sends the alarm clock's operation as AlarmManager does at its time, and runs what it starts. */
    public static void fireAlarmClock() {
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The rule relies on an alarm clock having been set before this is called.
        Shadows.shadowOf(manager).fireAlarm(alarmClock());
        runServices();
    }

    /** Delivers the activity intents the app started to the running MainActivity (singleTask). */
    public static void bringStartedActivityUp(ActivityController<MainActivity> main) {
        Intent intent;
        // Each queued start goes to the same activity through newIntent, the way a singleTask
        // activity that already exists receives it.
        while ((intent = Shadows.shadowOf(app()).getNextStartedActivity()) != null) {
            main.newIntent(intent);
        }
        idle();
    }

    /** Presses and holds the view for two seconds, then lets go. */
    public static void hold(View view) {
        long down = SystemClock.uptimeMillis();
        // Both events share the down time and the point (10, 10); the two seconds between them are
        // real looper time, which is what a long-press check measures.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        runServices();
    }

    /** Every alarm in the app's store, read through its own data source. */
    public static List<Alarm> storedAlarms() {
        // blockingFirst takes only the first emission of the alarms stream, the list as stored
        // now.
        return SyncAdapterFactory.create(ScheduleStoreFactory.getInstance()).get().getAlarms().blockingFirst();
    }

    /** The Calendar day at a position of a day list that starts with the locale's first day. */
    public static int dayAt(int position) {
        // Example: with Monday as first day (Calendar value 2), position 0 gives (2-1+0)%7+1 = 2,
        // Monday, and position 6 gives (1+6)%7+1 = 1, Sunday.
        return (Calendar.getInstance().getFirstDayOfWeek() - 1 + position) % 7 + 1;
    }

    /** The first time after now at hour:minute on one of the days (any day if none is set). */
    public static long nextTime(int hour, int minute, WeekDays days) {
        return nextTime(hour, minute, days, System.currentTimeMillis());
    }

    /** The first time after the given one at hour:minute on one of the days. */
    public static long nextTime(int hour, int minute, WeekDays days, long after) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(after);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // Starts on the given day at hour:minute and moves on a day at a time until the day is
        // allowed and the time is strictly later. For example, asking for 07:00 with no days at
        // Monday 08:30 gives Tuesday 07:00.
        while ((days.hasAnyDay() && !days.get(at.get(Calendar.DAY_OF_WEEK)))
                || at.getTimeInMillis() <= after) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at.getTimeInMillis();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
