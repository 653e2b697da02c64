/*
 * Starts the program without a config server and then polls the analytics SQLite file until the
 * onboarding offer's "shown" event appears. The event row is keyed by the SHA-1 hex of the event
 * name and source, and its parameters sit in a second table under the same key. Each test gets its
 * own sandbox from NewProcessRunner, so the database starts out empty.
 */
package com.brivirel.android.event.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.StandIns;
import com.brivirel.android.hash.Sha1Hex;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.start.ProgramStart;

/** The analytics events the app logs reach the local analytics database. */
@RunWith(NewProcessRunner.class)
public class EventStoreTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // No track and no config, so the config host points at a closed port.
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void shownOfferIsLoggedInTheAnalyticsDatabase() throws Exception {
        // Going through onboarding shows the offer, which is meant to log the event checked below.
        ProgramStart.startPastOnboarding();

        // One row per event name and source, its parameters beside it.
        String eventId = Sha1Hex.sha1("Premium Screen Shown Onboarding");
        String[] stored = new String[1];
        // The assignment inside the lambda keeps the last result, so the value read when the loop
        // stops is the one asserted.
        StandIns.until(() -> (stored[0] = query("SELECT count FROM app_events WHERE event_id = ?", eventId)) != null);
        // getString returns the integer column as text, so the count is compared as "1".
        assertEquals("1", stored[0]);
        assertEquals("oldonboarding", query("SELECT value FROM app_events_data WHERE event_id = ? AND key = 'Screen ID'", eventId));
    }

    private static String query(String sql, String eventId) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("analytics_sdk.db").getPath();
        // Before the database file exists there is nothing to open, and null keeps until polling.
        if (!new java.io.File(path).exists()) {
            return null;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, new String[]{eventId})) {
            // Returns the first column of the first row, or null when no row matches yet.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (SQLiteException e) {
            // Room has not made its tables yet.
            return null;
        }
    }
}
