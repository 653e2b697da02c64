/*
 * Starts the program past onboarding, sends it to the background and checks the session tracker's
 * state moves from STARTED to PAUSED and then, after the main clock moves three seconds ahead, to
 * DESTROYED. It then polls the tracker's SQLite file until one row per state is there. Each test
 * runs in its own sandbox, so the tracker singleton and the database start empty.
 */
package com.brivirel.android.sessiontracker;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.StandIns;
import com.brivirel.gm.main.impl.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.start.ProgramStart;

/** The session tracker follows the app on and off the screen and keeps its sessions. */
@RunWith(NewProcessRunner.class)
public class SessionTrackerTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void sessionIsStartedPausedAndEndedInTheStatsDatabase() {
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();
        SessionTracker tracker = SessionTracker.getInstance();
        assertEquals(SessionTracker.STARTED, tracker.getState());

        // The user leaves the app; the session ends when they stay away past its timeout.
        main.pause().stop();
        assertEquals(SessionTracker.PAUSED, tracker.getState());
        // Moves the main looper's clock ahead by 3 seconds so the delayed end of the session runs.
        // The test therefore needs the tracker's timeout to be 3 seconds or less.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SessionTracker.DESTROYED, tracker.getState());

        // One row for each state (written on background threads, so read in the order of the states).
        List<Integer> expected = Arrays.asList(SessionTracker.STARTED, SessionTracker.PAUSED, SessionTracker.DESTROYED);
        // Rows are written on other threads, so the database is polled for up to 10 s.
        StandIns.until(() -> expected.equals(storedStates()));
    }

    /**
     * Reads the type of every session row. ORDER BY type sorts by state value, so the result
     * depends on which rows exist and not on the order the threads wrote them.
     */
    private static List<Integer> storedStates() {
        List<Integer> states = new ArrayList<>();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("session_tracker_stat.db").getPath();
        // Before the file exists the list is empty, which never equals the expected list, so
        // polling goes on.
        if (!new java.io.File(path).exists()) {
            return states;
        }
        // Any SQLiteException leaves the rows read so far in the list, and the caller just polls
        // again.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT type FROM session_stats ORDER BY type", null)) {
            while (cursor.moveToNext()) {
                states.add(cursor.getInt(0));
            }
        } catch (SQLiteException e) {
            // Room has not made its tables yet.
        }
        return states;
    }
}
