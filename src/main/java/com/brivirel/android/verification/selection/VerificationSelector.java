/*
 * Implements VerificationPicker by choosing one purchase from a verification result. pick ignores
 * the user id and delegates to findPurchase. findPurchase sorts the subscriptions by buy time and
 * returns the earliest one whose status is VALID or CANNOT_VERIFY. If none qualifies, it tries the
 * in-apps the same way, and it returns null when neither list has a match. Whether a purchase is
 * active is never checked here.
 */
package com.brivirel.android.verification.selection;

import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationData;
import com.brivirel.android.verification.data.VerificationResult;

import kotlin.collections.CollectionsKt;

import java.util.Comparator;
import java.util.List;

/**
 * Default verification selection strategy.
 * <p>First it tries to find a valid subscription with the earliest buy time.</p>
 * <p>If there is no such subscription, then a valid in-app with the earliest buy time is selected.</p>
 * <p>If there is no in-app, then return null.</p>
 */
public class VerificationSelector implements VerificationPicker {

    /**
     * Orders purchases oldest buy time first. If either side has no data, the two count as equal,
     * so the stable sort keeps such entries in their original relative order.
     */
    private static final class BuyTimeComparator implements Comparator<Verification> {
        @Override
        public int compare(Verification lhs, Verification rhs) {
            VerificationData leftData = lhs.getData();
            VerificationData rightData = rhs.getData();

            if (leftData == null || rightData == null) return 0;

            if (leftData.getBuyTime() == rightData.getBuyTime()) return 0;
            // With buy times 100 and 200 this returns -1, so the purchase bought at 100 comes
            // first.
            return leftData.getBuyTime() < rightData.getBuyTime() ? -1 : 1;
        }
    }

    private Verification findPurchase(VerificationResult verificationResult) {
        final PurchasesVerification purchasesVerification = verificationResult.getPurchasesVerification();
        if (purchasesVerification != null) {
            List<SubscriptionVerification> subscriptions = purchasesVerification.getSubscriptions();
            if (subscriptions != null) {
                // sortedWith returns a new sorted list and leaves the result's own list unchanged.
                List<SubscriptionVerification> purchases = CollectionsKt.sortedWith(subscriptions, new BuyTimeComparator());
                //find valid subscription
                for (SubscriptionVerification purchase : purchases) {
                    // Status is checked after sorting, so an older CANNOT_VERIFY subscription is
                    // chosen over a newer VALID one.
                    if (purchase.getValidationStatus() == Status.VALID || purchase.getValidationStatus() == Status.CANNOT_VERIFY) {
                        return purchase;
                    }
                }
            }
        }
        // Reached only when no subscription qualified.
        final PurchasesVerification inAppPurchasesVerification = verificationResult.getPurchasesVerification();
        if (inAppPurchasesVerification != null) {
            List<InAppVerification> sortedInAppVerifications = inAppPurchasesVerification.getInapps();
            if (sortedInAppVerifications != null) {
                List<InAppVerification> inapps = CollectionsKt.sortedWith(sortedInAppVerifications, new BuyTimeComparator());
                //find valid inapp
                for (InAppVerification purchase : inapps) {
                    if (purchase.getValidationStatus() == Status.VALID || purchase.getValidationStatus() == Status.CANNOT_VERIFY) {
                        return purchase;
                    }
                }
            }
        }

        // Null when both lists are missing or empty, or hold only other statuses.
        return null;
    }

    @Override
    public Verification pick(String userId, VerificationResult result) {
        // userId plays no part in this strategy.
        return findPurchase(result);
    }

}
