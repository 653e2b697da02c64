/*
 * Checks that the settings overview shows what is stored and that its switches store what they
 * show. Values are written to the app's settings and clips are saved before the tab opens, so the
 * first binding already reads them. After a change made behind the screen, the tab is left and
 * opened again so it binds anew. The last test checks that the rate row starts a view intent for
 * the store page.
 */
package app.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.brivirel.gm.main.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import app.core.ui.timer.settings.SleepTimerType;
import app.resources.ids.ViewIds;

/** The settings overview shows what is stored; its switches store what they show. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void overviewShowsEachStoredValueAndTheRecordingsSize() throws Exception {
        // The expected texts below show 450 minutes as 7h 30m, alarm range 0 as Off, and noise 3
        // as Rain and thunder.
        SettingsTab.settings().setSleepGoal(450);
        SettingsTab.settings().setAlarmRange(0);
        SettingsTab.settings().setTimerNoise(3);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 1024 + 512 = 1536 bytes, and 1536 / 1024 = 1.50, so the size text counts 1024 bytes per
        // Kb.
        SettingsTab.saveClip(System.currentTimeMillis() - 3_600_000L, 1024);
        SettingsTab.saveClip(System.currentTimeMillis() - 7_200_000L, 512);

        MainActivity activity = SettingsTab.open();
        // Waits for the size text before the texts are read once below, so that list is taken
        // after the size shows.
        SettingsTab.waitFor(() -> SettingsTab.texts(activity).contains("Recordings take 1.50 Kb"));

        List<String> texts = SettingsTab.texts(activity);
        for (String shown : Arrays.asList("Get every sound and sleep notes with premium", "Sleep goal", "7h 30m",
                "Wake-up range", "Off", "Microphone", "Sound", "Rain and thunder", "Recordings take 1.50 Kb")) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        SettingsTab.tap(activity, ViewIds.sleepAnalysisContainer);
        assertTrue(SettingsTab.screen(activity) instanceof SleepAnalysisTypeFragment);
        assertTrue(SettingsTab.texts(activity).contains("Microphone analysis"));
        SettingsTab.back(activity);

        // The type is changed in storage, not on screen, so the overview shows it only after the
        // tab is left and reopened. The first back closed the analysis screen; this second back
        // leaves the overview before openIn taps the tab again.
        SettingsTab.settings().setSleepTimerType(SleepTimerType.Music);
        SettingsTab.back(activity);
        SettingsTab.openIn(activity);
        assertTrue(SettingsTab.texts(activity).contains("Music"));
        // With the Music type, the noise name is no longer shown.
        assertFalse(SettingsTab.texts(activity).contains("Rain and thunder"));
    }

    @Test
    public void switchesStoreWhatTheyShowAndShowItAgain() {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.swtNightMusicActivate);
        SettingsTab.tap(activity, ViewIds.swtSleepSoundRecordings);
        SettingsTab.tap(activity, ViewIds.swtShowTutorial);

        // A single tap turns each switch off, so all three started on.
        assertEquals(Arrays.asList(false, false, false), Arrays.asList(SettingsTab.settings().isTimerActive(),
                SettingsTab.settings().isSleepRecordingsActive(), SettingsTab.settings().isShowTutorial()));
        SettingsTab.back(activity);
        // Reopening rebinds the switches from storage, so the unchecked boxes reflect the stored
        // false values.
        SettingsTab.openIn(activity);
        for (int id : new int[]{ViewIds.swtNightMusicActivate, ViewIds.swtSleepSoundRecordings, ViewIds.swtShowTutorial}) {
            assertFalse(((CompoundButton) activity.findViewById(id)).isChecked());
        }
        // The night-music sound row shows only while night music is on.
        assertEquals(View.GONE, activity.findViewById(ViewIds.soundContainer).getVisibility());
        SettingsTab.tap(activity, ViewIds.swtNightMusicActivate);
        assertTrue(SettingsTab.settings().isTimerActive());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.soundContainer).getVisibility());
    }

    @Test
    public void rateTheAppOpensTheStorePage() {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.rateUpContainer);

        // getNextStartedActivity hands back the next intent the activity started and consumes it;
        // it is null if none was started.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the action and the host are checked, not the full address.
        assertEquals("play.google.com", intent.getData().getHost());
    }
}
