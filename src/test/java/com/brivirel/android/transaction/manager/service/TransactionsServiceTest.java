/*
 * Checks the path from a purchase to premium status. A test purchase is queued in BillingClient
 * before start, the banner offer is opened and subscribed to, and the offer closes. The test then
 * delivers the started TransactionsService by hand and waits until the verifier has seen the token
 * and the app has turned premium with ads off. Last, it sends the subscribe deep link and checks
 * that no offer with the Deeplink source starts.
 */
package com.brivirel.android.transaction.manager.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.Screens;
import com.brivirel.android.StandIns;
import com.brivirel.gm.app.App;
import com.brivirel.gm.main.impl.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/**
 * A purchase made from an offer is verified with the server by the transactions service,
 * and the verified purchase makes the app premium.
 */
@RunWith(NewProcessRunner.class)
public class TransactionsServiceTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void verifiedPurchaseTurnsPremiumOnAndAdsOff() throws Exception {
        // The store will complete the next purchase of the monthly subscription.
        BillingClient.queueTestPurchase(new Purchase("{\"productId\":\"com.brivirel.alarmclock.smart.01m_03dt_0699\","
                + "\"purchaseToken\":\"token-1\",\"orderId\":\"GPA.1\",\"acknowledged\":false}", "signature"));
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();
        // The banner asks for the TabBarBanner offer, which offerFor then takes from the queue of
        // started activities.
        Screens.tap(main.get().findViewById(ViewIds.btnBanner));
        Activity offer = Screens.open(Screens.offerFor("TabBarBanner")).get();

        Screens.tap(offer.findViewById(ViewIds.btnSubscribe));
        // After a successful purchase the offer is expected to finish itself.
        assertTrue(offer.isFinishing());

        App app = App.getInstance();
        // Robolectric does not run started services by itself, so premium must still be off before
        // runStartedServices delivers them.
        assertFalse(app.inAppPrefs.isPremium());
        StandIns.runStartedServices(TransactionsService.class);
        // Verification goes through the local server on other threads, so the test waits up to 10
        // s.
        StandIns.until(() -> app.inAppPrefs.isPremium());
        // Exactly one verification, for the queued token.
        assertEquals(Collections.singletonList("token-1"), StandIns.verifier.verifiedTokens());
        assertFalse(app.adManager.isAdsEnabled());
        assertFalse(app.adManager.canShowBanner());

        // A premium user is not sent to the offer by the subscribe link.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("smartalarmfree://subscribe")));
        // Real sleep, so background work started by the link has time to finish before the looper
        // runs what it posted.
        Thread.sleep(2500);
        ProgramStart.idle();
        // Takes every activity started since then off the queue. None of them may be the offer
        // opened from the deep link.
        for (Intent started = Screens.nextStarted(); started != null; started = Screens.nextStarted()) {
            assertNotEquals("Deeplink", started.getStringExtra("source"));
        }
    }
}
