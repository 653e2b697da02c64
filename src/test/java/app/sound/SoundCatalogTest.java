/*
 * Builds the sound catalogue and checks that each URI it holds points at an asset that ships with
 * the app. Noise items have both their title and their description checked, and alarm sounds have
 * their path checked. Each URI must start with the asset-URI prefix, and the asset under it must
 * open and hold at least one byte.
 */
package app.sound;

import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.util.LongSparseArray;

import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

/** Every built-in alarm sound, night sound and cover the catalogue names is bundled. */
@RunWith(RobolectricTestRunner.class)
public class SoundCatalogTest {

    /**
     * Assets of the application Robolectric created, so the files come from the app's own asset
     * folder.
     */
    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

    @Test
    public void everyCataloguedSoundAndCoverIsBundled() throws IOException {
        SoundCatalog catalog = new SoundCatalog();
        LongSparseArray<SleepFactorItem> noises = catalog.getNoiseSounds();
        for (int i = 0; i < noises.size(); i++) {
            assertBundled(noises.valueAt(i).getTitle());
            assertBundled(noises.valueAt(i).getDescription());
        }
        LongSparseArray<AlarmSound> alarms = catalog.getAlarmSounds();
        for (int i = 0; i < alarms.size(); i++) {
            assertBundled(alarms.valueAt(i).getPath());
        }
    }

    private void assertBundled(String uri) throws IOException {
        String prefix = "file:///android_asset/";
        // The URI is the failure message, so a failing run names the entry that is out of place.
        assertTrue(uri, uri.startsWith(prefix));
        // AssetManager.open wants the path relative to the asset root, so the prefix is cut off. A
        // missing file throws IOException, which fails the test.
        try (InputStream in = assets.open(uri.substring(prefix.length()))) {
            // read() returns -1 on an empty stream, so a zero-byte asset also fails.
            assertTrue(uri, in.read() >= 0);
        }
    }
}
