/*
 * Decides, the first time it is asked, whether a verification result holds a usable purchase. The
 * constructor only sets up a Kotlin lazy; the first hasPremium call runs it, and later calls reuse
 * the cached answer. The lazy returns null unless the overall status is VALID or CANNOT_VERIFY.
 * Otherwise findPurchase scans the subscriptions and then the in-apps, keeps the first usable one
 * of each in list order, and prefers the subscription.
 */
package com.brivirel.android.verification.premium;

import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Special type of holder that could return active purchase in the verification result.
 * If no active purchase was found, then returns null.
 */
public class PremiumVerificationHolder extends VerificationHolder {

    /**
     * Raw Lazy that holds a Verification or null. LazyKt.lazy with no mode argument is
     * synchronized, so concurrent first calls compute the value once.
     */
    private final Lazy premiumLazy;

    public PremiumVerificationHolder(final VerificationResult verificationResult) {
        super(verificationResult);
        premiumLazy = LazyKt.lazy(new Function0<Verification>() {
            @Override
            public Verification invoke() {
                // Any other overall status yields no premium, even if individual purchases would
                // pass isUsable.
                if (verificationResult.getStatus() == Status.VALID || verificationResult.getStatus() == Status.CANNOT_VERIFY) {
                    return findPurchase(verificationResult);
                }
                return null;
            }
        });
    }

    /**
     * Tries to find active subscription or in-app purchase.
     *
     * @param verificationResult Verification data.
     * @return Active subscription or active in-app purchase. Null if not found.
     */
    private Verification findPurchase(VerificationResult verificationResult) {
        PurchasesVerification purchasesVerification = verificationResult.getPurchasesVerification();
        // Holds the first usable subscription found, or null.
        SubscriptionVerification unknownPurchase = null;
        if (purchasesVerification != null) {
            Iterable<SubscriptionVerification> purchases = purchasesVerification.getSubscriptions();
            //find active subscription
            if (purchases != null) {
                // The first match in list order wins; nothing is sorted by buy time here.
                for (SubscriptionVerification purchase : purchases) {
                    if (isUsable(purchase)) {
                        unknownPurchase = purchase;
                        break;
                    }
                }
            }

        }

        Verification premiumVerif = null;
        // The in-app pass runs even when a usable subscription was already found.
        PurchasesVerification purchasesVerification2 = verificationResult.getPurchasesVerification();
        if (purchasesVerification2 != null) {
            Iterable<InAppVerification> inapps = purchasesVerification2.getInapps();
            //find active inapp
            if (inapps != null) {
                for (InAppVerification purchase : inapps) {
                    if (isUsable(purchase)) {
                        premiumVerif = purchase;
                        break;
                    }
                }
            }
        }

        // A subscription takes priority, so when there is one usable subscription and one usable
        // in-app, the subscription is returned.
        return unknownPurchase != null ? unknownPurchase : premiumVerif;
    }

    /**
     * A VALID status counts only while the purchase is active, but CANNOT_VERIFY counts whatever
     * isActive returns.
     */
    private boolean isUsable(Verification verification) {
        return (verification.getValidationStatus() == Status.VALID && verification.isActive())
                || verification.getValidationStatus() == Status.CANNOT_VERIFY;
    }

    /**
     * @see #PremiumVerificationHolder(VerificationResult)
     *
     * @return Verification or null if user has no purchases.
     */
    private Verification getPremiumVerification() {
        // The first call runs findPurchase, and the result is cached, including a null result.
        return (Verification) premiumLazy.getValue();
    }

    public boolean hasPremium() {
        return getPremiumVerification() != null;
    }
}
