package com.brivirel.sos.variant;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.Screens;
import com.brivirel.android.StandIns;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import app.base.Analytics;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/**
 * The remote config names the full, initial and scroll offers for three spots; each
 * opens there with its plans at the store's prices, and leaves.
 */
@RunWith(NewProcessRunner.class)
public class VariantOfferTest {

    private static final String MONTH = "com.brivirel.alarmclock.smart.01m_03dt_0699";
    private static final String YEAR = "com.brivirel.alarmclock.smart.01y_3999";

    @BeforeClass
    public static void standIns() throws Exception {
        String products = "\"products\":[\"" + MONTH + "\",\"" + YEAR + "\"]}";
        StandIns.start("TRACK_ALL", "{\"subscriptionSpots\":{\"Onboarding\":{\"screen\":\"oldonboarding\"," + products
                + ",\"Settings\":{\"screen\":\"full\"," + products
                + ",\"Trends\":{\"screen\":\"initial\"," + products
                + ",\"TabBarBanner\":{\"screen\":\"scroll\",\"products\":[\"" + YEAR + "\"]}}}");
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void eachVariantOpensForItsSpotWithItsPlansAndLeaves() throws Exception {
        BillingClient.setTestPrice(MONTH, 6_990_000L);
        BillingClient.setTestPrice(YEAR, 39_990_000L);
        ProgramStart.startPastOnboarding();

        // Full: the monthly trial and the year at its price, saving against twelve months.
        Activity full = open("Settings");
        assertShows(full, "Free trial", "Try for free", "1 year", "USD 39.99", "Save 52%", "USD 6.99 a month. Cancel any time.");
        Screens.tap(full.findViewById(ViewIds.closeButton));
        assertTrue(full.isFinishing());

        // Initial: the trial's days as its title, the year below at its price; back leaves it.
        Activity initial = open("Trends");
        assertShows(initial, "3 days free", "Continue", "Save 52%", "USD 39.99", "USD 6.99 a month. Cancel any time.");
        initial.onBackPressed();
        assertTrue(initial.isFinishing());

        // Scroll: its one plan is bought from its trial button, which closes it.
        BillingClient.queueTestPurchase(new Purchase("{\"productId\":\"" + YEAR + "\",\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "signature"));
        Activity scroll = open("TabBarBanner");
        Screens.tap(scroll.findViewById(ViewIds.btnTrial));
        assertTrue(scroll.isFinishing());
    }

    private static Activity open(String spot) throws Exception {
        Analytics.logEvent(spot);
        return Screens.open(Screens.offerFor(spot)).get();
    }

    private static void assertShows(Activity offer, String... texts) {
        List<String> shown = ProgramStart.visibleTexts(offer.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }
}
