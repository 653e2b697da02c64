/*
 * Checks, spot by spot, that the remote config sends each spot to its offer activity and that the
 * activity works from opening to closing. SPOTS, SCREENS and VARIANTS are parallel arrays. Class
 * setup writes SPOTS[i] with SCREENS[i] into the config that StandIns serves, and the test then
 * expects SPOTS[i] to open VARIANTS[i]. The one test walks the spots in array order within a
 * single program run, so the three arrays must keep the same length and order.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.Screens;
import com.brivirel.android.StandIns;
import com.brivirel.gm.sos.freepaid.FreePaidOfferActivity;
import com.brivirel.gm.sos.itranslate.ItranslateOfferActivity;
import com.brivirel.gm.sos.olditranslate.OldItranslateOfferActivity;
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity;
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity;
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleOnboardingOfferActivity;
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity;
import com.brivirel.gm.sos.scannerstyle.ScannerStyleOfferActivity;
import com.brivirel.gm.sos.values.ValuesOfferActivity;
import com.brivirel.gm.sos.valuestwobuttons.ValuesTwoButtonsOfferActivity;
import com.brivirel.gm.sos.valueswithoutprice.ValuesWithoutPriceOfferActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.base.Analytics;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/**
 * The remote config names a screen for each spot, and each of the 13 registered offer
 * variants opens for it, comes to the store's price (the onboarding ones after their pages) and
 * closes with its close button.
 */
@RunWith(NewProcessRunner.class)
public class SpotOfferFactoryTest {

    /**
     * Index 0 must stay "Onboarding", because the test opens it without logging any event and
     * relies on the first launch instead.
     */
    private static final String[] SPOTS = {"Onboarding", "Settings", "TabBarBanner", "SleepRecordings", "Deeplink",
            "Trends", "RenleFen", "RenleFenSettings", "NightMusicMenu", "NightMusicSettings", "OldOnboarding",
            "ValuesOnboarding", "ValuesTwoButtonsOnboarding"};
    private static final String[] SCREENS = {"olditranslate", "ITranslate", "freepaid", "valueswithoutprice",
            "values2buttons", "scannerstyle", "valuesonboarding", "valuesboarding", "values2buttonsonboarding",
            "scannerstyleonboarding", "freepaidonboarding", "valueswithoutpriceonboarding", "oldonboarding"};
    private static final Class<?>[] VARIANTS = {OldItranslateOfferActivity.class, ItranslateOfferActivity.class,
            FreePaidOfferActivity.class, ValuesWithoutPriceOfferActivity.class, ValuesTwoButtonsOfferActivity.class,
            ScannerStyleOfferActivity.class, ValuesOfferActivity.class, ValuesOnboardingOfferActivity.class,
            ValuesTwoButtonsOnboardingOfferActivity.class, ScannerStyleOnboardingOfferActivity.class,
            FreePaidOnboardingOfferActivity.class, ValuesWithoutPriceOnboardingOfferActivity.class,
            OldOnboardingOfferActivity.class};
    /**
     * Every spot lists these two products, and the test gives both the same price, so a variant
     * shows the same price text whichever product it displays.
     */
    private static final String MONTH = "com.brivirel.alarmclock.smart.01m_03dt_0699";
    private static final String YEAR = "com.brivirel.alarmclock.smart.01y_3999";

    @BeforeClass
    public static void standIns() throws Exception {
        // Builds one JSON member per spot and puts a comma before every one but the first. Index 0
        // yields "Onboarding":{"screen":"olditranslate","products":[MONTH, YEAR]}, with the two
        // ids written out.
        StringBuilder spots = new StringBuilder();
        for (int i = 0; i < SPOTS.length; i++) {
            spots.append(i == 0 ? "" : ",").append('"').append(SPOTS[i]).append("\":{\"screen\":\"").append(SCREENS[i])
                    .append("\",\"products\":[\"").append(MONTH).append("\",\"").append(YEAR).append("\"]}");
        }
        StandIns.start("TRACK_ALL", "{\"subscriptionSpots\":{" + spots + "}}");
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void everyVariantOpensForItsSpotAndShowsTheStorePrice() throws Exception {
        // Prices are in millionths of the currency unit, so 1_230_000 is 1.23, which showsPrice
        // looks for as "USD 1.23".
        BillingClient.setTestPrice(MONTH, 1_230_000L);
        BillingClient.setTestPrice(YEAR, 1_230_000L);
        ProgramStart.start();
        for (int i = 0; i < SPOTS.length; i++) {
            // The first launch opens the onboarding spot itself.
            if (i > 0) {
                Analytics.logEvent(SPOTS[i]);
            }
            Intent intent = Screens.offerFor(SPOTS[i]);
            // The message names the spot, so a failure tells which spot-to-variant mapping broke.
            assertEquals(SPOTS[i], VARIANTS[i].getName(), intent.getComponent().getClassName());
            Activity offer = Screens.open(intent).get();
            // Onboarding offers come to the price on their last page.
            for (int page = 0; page < 3 && !showsPrice(offer); page++) {
                // Each pass taps the activity's continue button if it has one, and otherwise the
                // button of the pager's current page. If the price is still missing after three
                // taps, the assertion below fails and lists the visible texts.
                View next = offer.findViewById(ViewIds.btnContinue);
                Screens.tap(next != null ? next : Screens.button(Screens.currentPage(offer)));
            }
            assertTrue(SPOTS[i] + ": " + ProgramStart.visibleTexts(offer.getWindow().getDecorView()), showsPrice(offer));
            // Back does not leave an offer (none is dismissible); its close button does.
            offer.onBackPressed();
            assertFalse(offer.isFinishing());
            // With a pager, the close control is looked up only on the current page; without one,
            // the whole window is searched.
            View page = offer.findViewById(ViewIds.pager) != null ? Screens.currentPage(offer) : offer.getWindow().getDecorView();
            View close = page.findViewById(ViewIds.btnClose);
            // Variants differ in their close control, so btnClose is tried first and tvClose
            // second.
            Screens.tap(close != null ? close : page.findViewById(ViewIds.tvClose));
            assertTrue(SPOTS[i], offer.isFinishing());
        }
    }

    /**
     * When there is a pager, only its current page is read, so text on pages not yet reached does
     * not count as shown. The check is a substring match on the collected visible texts.
     */
    private static boolean showsPrice(Activity offer) {
        View root = offer.findViewById(ViewIds.pager) != null ? Screens.currentPage(offer) : offer.getWindow().getDecorView();
        return ProgramStart.visibleTexts(root).toString().contains("USD 1.23");
    }
}
