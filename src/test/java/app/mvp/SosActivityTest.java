/*
 * Walks a purchase from the tab bar's banner into its offer screen, taps subscribe without paying,
 * then lets the transaction service run. It then checks that nothing was verified and that the app
 * stays free: not premium, ads enabled, banner allowed. StandIns is started once before the
 * class's tests and stopped once after them.
 */
package app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.Screens;
import com.brivirel.android.StandIns;
import com.brivirel.android.transaction.manager.service.TransactionsService;
import com.brivirel.gm.app.App;
import com.brivirel.gm.main.impl.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** A purchase started from an offer and left unpaid. */
@RunWith(NewProcessRunner.class)
public class SosActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void purchaseLeftUnpaidLeavesTheAppFreeWithAdsOn() throws Exception {
        MainActivity main = ProgramStart.startPastOnboarding().get();
        Screens.tap(main.findViewById(ViewIds.btnBanner));
        // The offer is looked up by the placement name TabBarBanner, which matches the banner
        // tapped just above.
        Activity offer = Screens.open(Screens.offerFor("TabBarBanner")).get();

        // The store sheet opens and the user leaves it without paying: the offer stays.
        Screens.tap(offer.findViewById(ViewIds.btnSubscribe));
        assertFalse(offer.isFinishing());

        // Runs the starts of TransactionsService that the tap queued, then idles so their results
        // reach the app before the checks.
        StandIns.runStartedServices(TransactionsService.class);
        ProgramStart.idle();
        // No token reached the verifier, so the premium flag must stay off and the ad manager must
        // keep both ads and the banner on.
        assertTrue(StandIns.verifier.verifiedTokens().isEmpty());
        App app = App.getInstance();
        assertFalse(app.inAppPrefs.isPremium());
        assertTrue(app.adManager.isAdsEnabled());
        assertTrue(app.adManager.canShowBanner());
    }
}
