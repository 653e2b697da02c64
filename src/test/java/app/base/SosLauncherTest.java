package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.Screens;
import com.brivirel.android.StandIns;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.sos.itranslate.ItranslateOfferActivity;
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.core.prefs.SleepPreferences;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/**
 * Each spot opens the offer the remote config names for it (here the default in assets,
 * as the config server does not answer), with the store's prices.
 */
@RunWith(NewProcessRunner.class)
public class SosLauncherTest {

    /**
     * Product ids that get test prices; the strings are passed through as they stand.
     */
    private static final String MONTH = "com.brivirel.alarmclock.smart.01m_03dt_0699";
    private static final String YEAR = "com.brivirel.alarmclock.smart.01y_3999";

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void firstLaunchOpensTheOnboardingOfferWhosePagesEndAtThePrices() throws Exception {
        // Prices are given in millionths: 29_990_000 / 1_000_000 = 29.99, shown as USD 29.99 /
        // year.
        BillingClient.setTestPrice(YEAR, 29_990_000L);
        ProgramStart.start();

        Intent intent = Screens.nextStarted();
        assertEquals(OldOnboardingOfferActivity.class.getName(), intent.getComponent().getClassName());
        // The source extra names the spot that opened the offer.
        assertEquals("Onboarding", intent.getStringExtra("source"));
        Activity offer = Screens.open(intent).get();
        // Meet, sleep analysis, snoring, then the subscription page.
        for (int page = 0; page < 3; page++) {
            // Each tap on the current page's button moves one page on.
            Screens.tap(Screens.button(Screens.currentPage(offer)));
        }
        List<String> texts = ProgramStart.visibleTexts(Screens.currentPage(offer));
        assertTrue(texts.toString(), texts.contains("USD 29.99 / year"));
        // Reaching the offer marks onboarding as shown in the preferences.
        assertFalse(new SleepPreferences(offer).needShowOnboarding());
    }

    @Test
    public void tabBannerAndSubscribeLinkOpenTheirOffers() throws Exception {
        // 2_490_000 millionths is 2.49, the monthly price quoted in the banner offer's text.
        BillingClient.setTestPrice(MONTH, 2_490_000L);
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();

        Screens.tap(main.get().findViewById(ViewIds.btnBanner));
        // TabBarBanner is the spot name the banner's offer is looked up by.
        Intent intent = Screens.offerFor("TabBarBanner");
        assertEquals(ItranslateOfferActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> offer = Screens.open(intent);
        assertTrue(ProgramStart.visibleTexts(offer.get().getWindow().getDecorView())
                .contains("Premium for USD 2.49 a month. Cancel any time."));

        // The link opens the offer of its own spot two seconds after the alarms are shown.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("smartalarmfree://subscribe")));
        // Both spots open the same offer screen here.
        assertEquals(ItranslateOfferActivity.class.getName(), Screens.offerFor("Deeplink").getComponent().getClassName());
    }
}
