/*
 * Checks the sleep notes of one saved night. A night is stored first, premium is bought, and the
 * notes screen is reached through the Statistics tab and the night's day row. Ticking a note's
 * check box links it to the night and unticking removes the link, both read back straight from the
 * note data source. Adding a note through the add button and its name dialog refuses an empty name
 * and links a named one to the night. StandIns is started once before the class and stopped after
 * it.
 */
package app.renlefen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.StandIns;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.main.impl.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import app.alarm.data.SleepNoteDataSource;
import app.di.factory.ConfigFactory;
import app.di.factory.SleepNoteDataSourceFactory;
import app.gm.stats.ui.SavedNights;
import app.gm.stats.ui.Screens;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** The notes of one night, behind premium. */
@RunWith(NewProcessRunner.class)
public class RenleFenFragmentTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void aNoteAttachedThenDetachedLeavesNoLink() throws Exception {
        // The night starts 8 * 60 MINUTE units before now and is saved before the app starts, so
        // the statistics screen can list it.
        SleepRecord night = SavedNights.save(System.currentTimeMillis() - 8 * 60 * SavedNights.MINUTE,
                SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        // The data source is built from the same factories the app uses, so it reads the links the
        // screen writes.
        SleepNoteDataSource links = SleepNoteDataSourceFactory.create(ConfigFactory.create()).get();
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.buyPremium(activity);
        Screens.tapTab(activity, "Statistics");
        // Screens.until repeats until the days list exists; its first child is then clicked to
        // open that day.
        Screens.until(() -> activity.findViewById(ViewIds.daysContainer) != null);
        ((ViewGroup) activity.findViewById(ViewIds.daysContainer)).getChildAt(0).performClick();
        Screens.until(() -> Screens.shown(activity, "Sleep notes"));
        Screens.tap(activity, "Sleep notes");
        assertTrue(Screens.current(activity) instanceof RenleFenFragment);
        // The notes the migration seeds, none checked yet.
        Screens.until(() -> Screens.shown(activity, "Coffee"));

        checkBox(activity, "Coffee").performClick();
        ProgramStart.idle();
        // Ticking Coffee links exactly one note id, 3, to the night. ProgramStart.idle runs first
        // so the write has landed before the read.
        assertEquals(Collections.singletonList(3L), links.getSleepNoteIds(night.getRecordId()).blockingGet());
        checkBox(activity, "Coffee").performClick();
        ProgramStart.idle();
        assertEquals(Collections.emptyList(), links.getSleepNoteIds(night.getRecordId()).blockingGet());

        // A new note with no name is refused with the empty-name message; a named one is linked to the night.
        save(activity, "");
        // The empty name leaves a message dialog as the latest dialog. It is dismissed so that the
        // next save finds its own name dialog.
        assertTrue(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The note name is empty") != null);
        ShadowDialog.getLatestDialog().dismiss();
        save(activity, "Late tea");
        Screens.until(() -> Screens.shown(activity, "Late tea"));
        List<Long> linked = links.getSleepNoteIds(night.getRecordId()).blockingGet();
        // Coffee was unticked above, so the only link left is the note just added. Its id is
        // expected above 15, past the seeded notes.
        assertEquals(1, linked.size());
        assertTrue(linked.get(0) > 15);
    }

    /**
     * Finds the check box in the row that shows the note, searching only the rows the list has
     * attached. Rows not yet laid out are not searched, and a missing note fails the test with an
     * AssertionError.
     */
    private static View checkBox(MainActivity activity, String note) {
        RecyclerView list = activity.findViewById(ViewIds.rvRenleFen);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.withText(list.getChildAt(i), note) != null) {
                return list.getChildAt(i).findViewById(ViewIds.cbSelected);
            }
        }
        throw new AssertionError(note + " not listed");
    }

    /** Adds a note with the add button and its name dialog. */
    private static void save(MainActivity activity, String name) {
        activity.findViewById(ViewIds.fabAddSleepNote).performClick();
        ProgramStart.idle();
        // After the idle, the add button's dialog is the latest one shown. Its field gets the name
        // and the positive button confirms it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.etSleepNote)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramStart.idle();
    }
}
