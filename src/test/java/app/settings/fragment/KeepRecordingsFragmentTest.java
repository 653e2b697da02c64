/*
 * Stores two 100-byte snore clips, one two days old and one an hour old, then picks the one-night
 * retention on the keep-recordings screen. The older clip's file is deleted and the younger one
 * kept. The choice is stored and shown checked again, and the overview's size counts only the
 * remaining clip.
 */
package app.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.playlist.TimerSettings;
import app.resources.ids.ViewIds;

/** Choosing how long recordings are kept deletes the older clips at once. */
@RunWith(RobolectricTestRunner.class)
public class KeepRecordingsFragmentTest {

    @Test
    public void choosingOneNightDeletesOlderClipsAndKeepsYoungerOnes() throws Exception {
        long now = System.currentTimeMillis();
        // 86_400_000 ms is one day, so this clip started two days ago; the 3_600_000 ms below is
        // one hour.
        File old = SettingsTab.saveClip(now - 2 * 86_400_000L, 100);
        File young = SettingsTab.saveClip(now - 3_600_000L, 100);

        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.keepRecordingsContainer);
        SettingsTab.tap(activity, R.id.rbOneNight);
        SettingsTab.waitFor(() -> !old.exists());

        assertFalse(old.exists());
        assertTrue(young.exists());
        assertEquals(TimerSettings.SleepRecordingsRetention.ONE_NIGHT, SettingsTab.settings().getKeepSleepRecordings());
        SettingsTab.back(activity);
        // Only the young clip's 100 bytes are left. 100 / 1024 ≈ 0.098, which is shown as 0.10 Kb.
        SettingsTab.waitFor(() -> SettingsTab.texts(activity).contains("Recordings take 0.10 Kb"));
        assertTrue(SettingsTab.texts(activity).contains("Recordings take 0.10 Kb"));
        SettingsTab.tap(activity, ViewIds.keepRecordingsContainer);
        assertTrue(((RadioButton) activity.findViewById(R.id.rbOneNight)).isChecked());
    }
}
