/*
 * Starts the app past onboarding, then feeds App.onVerificationResult a series of results that
 * each hold one subscription. After each result it checks that the premium flag in inAppPrefs and
 * every ad switch of adManager agree. The results go in order to the same app, so later steps also
 * prove that premium can be taken away again.
 */
package com.brivirel.gm.ad;

import static org.junit.Assert.assertEquals;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.StandIns;
import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.gm.app.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import app.start.ProgramStart;

/**
 * The ads controller shows ads to a free user and turns them off while a verification
 * result holds a usable purchase.
 */
@RunWith(NewProcessRunner.class)
public class AdsManagerImplTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void adsAreOnForAFreeUserAndOffForPremium() {
        ProgramStart.startPastOnboarding();
        App app = App.getInstance();
        // A fresh start has no purchase, so all four checks expect a free user.
        assertAds(app, true);

        app.onVerificationResult(result(Status.VALID, Status.VALID, true));
        assertAds(app, false);
        // A purchase the server could not check still counts.
        app.onVerificationResult(result(Status.CANNOT_VERIFY, Status.CANNOT_VERIFY, false));
        assertAds(app, false);
        // A subscription that is no longer active, or a purchase found invalid, ends premium.
        app.onVerificationResult(result(Status.VALID, Status.VALID, false));
        assertAds(app, true);
        // The overall status is VALID and the subscription is still active, but its own status is
        // INVALID, so the per-purchase status alone ends premium.
        app.onVerificationResult(result(Status.VALID, Status.INVALID, true));
        assertAds(app, true);
    }

    /**
     * "free" means premium is off and every kind of ad is allowed; all four values must flip
     * together.
     */
    private static void assertAds(App app, boolean free) {
        assertEquals(free, !app.inAppPrefs.isPremium());
        assertEquals(free, app.adManager.isAdsEnabled());
        assertEquals(free, app.adManager.canShowBanner());
        assertEquals(free, app.adManager.canShowNative());
    }

    /**
     * Builds a result holding a single subscription with the given check status and active flag,
     * and no in-app purchases; the last two subscription arguments are left null.
     */
    private static VerificationResult result(Status status, Status purchaseStatus, boolean active) {
        SubscriptionVerification subscription = new SubscriptionVerification(
                "com.brivirel.alarmclock.smart.01m_03dt_0699", purchaseStatus, active, null, null);
        return new VerificationResult(status, new PurchasesVerification(
                Collections.singletonList(subscription), Collections.<InAppVerification>emptyList()));
    }
}
