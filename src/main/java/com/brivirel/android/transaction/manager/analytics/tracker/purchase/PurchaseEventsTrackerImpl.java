/*
 * Finds the verification entry matching the event's product, takes currency and price from its
 * product details, and logs analytics through BrivirelSdk. A checkout event is always sent. A
 * subscription also gets a trial event or a purchase event, depending on its data.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase;

import androidx.annotation.Keep;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.purchase.CheckoutCompleteEvent;
import com.brivirel.android.event.purchase.SubscriptionPurchasedEvent;
import com.brivirel.android.event.purchase.TrialStartedEvent;
import com.brivirel.android.transaction.manager.model.event.PurchaseTrackingEvent;
import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.ProductDetails;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.SubscriptionVerificationData;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;

/**
 * Logs the checkout of a verified purchase, and the start of a subscription or of its trial,
 * with the product's price from the verification result. Loaded by name when the analytics
 * module is present.
 */
@Keep
public final class PurchaseEventsTrackerImpl implements PurchaseEventsTracker {

    /**
     * Kept public and empty because the class is created by name, which needs a no-argument
     * constructor.
     */
    public PurchaseEventsTrackerImpl() {
    }

    @Override
    public void track(VerificationResult result, PurchaseTrackingEvent event) {
        // With no matching verification or no product details, currency is null and value is 0.0,
        // yet the checkout event is still logged.
        Verification verification = findVerification(result, event.getProductId());
        ProductDetails product = verification != null ? verification.getProduct() : null;
        String currency = product != null ? product.getCurrency() : null;
        double value = product != null ? product.getPrice() : 0.0;

        BrivirelSdk.logEvent(new CheckoutCompleteEvent(event.getProductId(), event.getScreenId(), event.getSource(), event.getPlacement(), currency, value));
        // An in-app match, or no match, logs only the checkout. A subscription whose data is null
        // counts as purchased, not as a trial.
        if (verification instanceof SubscriptionVerification) {
            SubscriptionVerificationData data = ((SubscriptionVerification) verification).getData();
            if (data != null && data.isTrial()) {
                BrivirelSdk.logEvent(new TrialStartedEvent(event.getProductId(), event.getScreenId(), event.getSource(), event.getPlacement(), currency, value));
            } else {
                BrivirelSdk.logEvent(new SubscriptionPurchasedEvent(event.getProductId(), event.getScreenId(), event.getSource(), event.getPlacement(), currency, value));
            }
        }
    }

    /**
     * Subscriptions are searched before in-apps, and the first equal productId wins. So if id "a"
     * appears in both lists, the subscription is returned. A null PurchasesVerification gives
     * null.
     */
    private Verification findVerification(VerificationResult result, String productId) {
        PurchasesVerification purchases = result.getPurchasesVerification();
        if (purchases == null) {
            return null;
        }
        for (SubscriptionVerification subscription : purchases.getSubscriptions()) {
            if (subscription.getProductId().equals(productId)) {
                return subscription;
            }
        }
        for (InAppVerification inApp : purchases.getInapps()) {
            if (inApp.getProductId().equals(productId)) {
                return inApp;
            }
        }
        return null;
    }
}
