/*
 * Puts two music tracks into the MediaStore, grants storage reading, and walks from the settings
 * sound row through the second tab of its tab layout to the add-music screen. Picking one track
 * and confirming returns to the night-music screen with only that track listed. The play-mode
 * button then sets repeat-one, and deleting the row leaves the empty-playlist message.
 */
package app.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.main.impl.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.playlist.TimerSettings;
import app.resources.ids.ViewIds;

/** Own music found through MediaStore is added to the playlist, then played in turn or deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddMusicFragmentTest {

    @Test
    public void trackFoundOnTheDeviceIsAddedToThePlaylist() {
        // Each row is inserted with IS_MUSIC set to 1 and the artist Band; the assertions expect
        // it listed as the artist, a dash and the title.
        for (String title : new String[]{"Sunrise", "Moonlight"}) {
            ContentValues track = new ContentValues();
            track.put(MediaStore.Audio.Media.TITLE, title);
            track.put(MediaStore.Audio.Media.ARTIST, "Band");
            track.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
            track.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
        }
        // Granted before the settings tab opens, so the add-music screen finds the permission
        // already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.soundContainer);
        ((TabLayout) activity.findViewById(ViewIds.tabLayout)).getTabAt(1).select();
        SettingsTab.tap(activity, ViewIds.btnAddMusic);

        assertTrue(SettingsTab.screen(activity) instanceof AddMusicFragment);
        SettingsTab.tap(SettingsTab.rowWithText(activity.findViewById(ViewIds.list), "Band - Moonlight"));
        SettingsTab.tap(activity, ViewIds.btnAdd);
        // waitFor idles the main looper until the picked track is shown, or gives up after 50
        // rounds and leaves the assertions below to fail.
        SettingsTab.waitFor(() -> SettingsTab.texts(activity).contains("Band - Moonlight"));

        assertTrue(SettingsTab.screen(activity) instanceof NightMusicFragment);
        assertTrue(SettingsTab.texts(activity).contains("Band - Moonlight"));
        // Only the selected track was added; Sunrise stays out even though it was found too.
        assertFalse(SettingsTab.texts(activity).contains("Band - Sunrise"));

        SettingsTab.tap(activity, ViewIds.imbPlayMode);
        // A single tap of the play-mode button moves the stored mode to REPEAT_ONE.
        assertEquals(TimerSettings.TimerPlaylistMode.REPEAT_ONE, SettingsTab.settings().getPlaylistMode());

        RecyclerView playlist = activity.findViewById(ViewIds.recyclerView);
        View row = SettingsTab.rowWithText(playlist, "Band - Moonlight");
        SettingsTab.tap(row.findViewById(ViewIds.btnDelete));
        // The delete button is the one inside the Moonlight row. Once that row goes, the list
        // shows the empty message.
        SettingsTab.waitFor(() -> SettingsTab.texts(activity).contains("Your playlist is empty"));
        assertTrue(SettingsTab.texts(activity).contains("Your playlist is empty"));
    }
}
