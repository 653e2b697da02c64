/*
 * Reaches the note catalogue from the settings tab after buying premium and checks the 15 seeded
 * notes, sorted so that Alcohol, Coffee and Common cold come first. A note added through the
 * menu's name dialog is both stored and listed. Deleting Coffee through its delete button and the
 * confirmation dialog removes it from storage and from the screen. Stored notes are read back
 * through names(), built from the app's own repository factories.
 */
package app.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.StandIns;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di.factory.SleepNoteMapperFactory;
import app.di.factory.SleepNoteRepositoryFactory;
import app.gm.stats.ui.Screens;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** The note catalogue in Settings, behind premium, with the notes the migration seeds. */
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
    public void catalogueListsTheSeededNotesAndAddsAndDeletes() throws Exception {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.buyPremium(activity);
        // openIn taps the tab on this same activity, the one premium was bought on.
        SettingsTab.openIn(activity);
        SettingsTab.tap(activity, ViewIds.renleFenContainer);
        assertTrue(SettingsTab.screen(activity) instanceof RenleFenFragment);
        Screens.until(() -> Screens.shown(activity, "Alcohol"));
        assertEquals(15, names().size());
        assertEquals(Arrays.asList("Alcohol", "Coffee", "Common cold"), ProgramStart.visibleTexts(
                activity.findViewById(ViewIds.rvRenleFen)).subList(0, 3));

        // The add action is an options-menu item, clicked through the activity's shadow; the idle
        // then lets the name dialog show.
        Shadows.shadowOf(activity).clickMenuItem(R.id.menuAddSleepNote);
        ProgramStart.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.etSleepNote)).setText("Yoga");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> names().contains("Yoga") && Screens.shown(activity, "Yoga"));

        RecyclerView list = activity.findViewById(ViewIds.rvRenleFen);
        // Walks the attached rows until one shows Coffee. Only attached rows are searched, with no
        // scrolling.
        View coffee = list.getChildAt(0);
        for (int i = 0; Screens.withText(coffee, "Coffee") == null; i++) {
            coffee = list.getChildAt(i);
        }
        coffee.findViewById(ViewIds.btnDelete).performClick();
        ProgramStart.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Seeded notes are stored by resource entry name, so the deleted Coffee is looked for as
        // sleep_note_coffee rather than by its shown text.
        Screens.until(() -> !names().contains("sleep_note_coffee"));
        assertFalse(Screens.shown(activity, "Coffee"));
    }

    /** The stored notes: custom names, or the resource entry of a seeded one. */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // blockingFirst takes the repository's first emitted list, so this reads the store as it
        // is at the moment of the call.
        for (SleepNote note : SleepNoteRepositoryFactory.create(SleepNoteMapperFactory.create()).get().getAll().blockingFirst()) {
            // A title keeps only the part after its first '/'. With no '/', indexOf gives -1,
            // substring starts at 0, and the whole title is kept. A note without a title
            // contributes its body.
            names.add(note.getTitle() != null ? note.getTitle().substring(note.getTitle().indexOf('/') + 1) : note.getBody());
        }
        return names;
    }
}
