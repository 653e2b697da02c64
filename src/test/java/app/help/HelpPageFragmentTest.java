/*
 * Opens the settings tab, taps the help row and checks three things: the help fragment fills the
 * content area, its WebView last loaded the English help page from the app's assets, and that
 * asset exists and holds HTML.
 */
package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.brivirel.gm.common.fragment.GmHelpFragment;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;

import app.resources.ids.ViewIds;
import app.settings.fragment.SettingsTab;

/** The help row opens the help screen with the page bundled in the app. */
@RunWith(RobolectricTestRunner.class)
public class HelpPageFragmentTest {

    @Test
    public void helpShowsTheBundledPage() throws Exception {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.helpContainer);

        assertTrue(SettingsTab.screen(activity) instanceof GmHelpFragment);
        WebView page = activity.findViewById(R.id.helpWebView);
        // The shadow records the URL of the latest load call. The android_asset prefix in it maps
        // onto the assets folder that is opened below.
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/help/help_en.html", url);
        // The asset path is relative to the assets root, so it matches the URL path after the
        // prefix. Try-with-resources closes the stream even when the check fails.
        try (InputStream bundled = activity.getAssets().open("help/help_en.html")) {
            assertTrue(new String(bundled.readAllBytes(), "UTF-8").contains("<html"));
        }
    }
}
