/*
 * Billing library callback for an acknowledge request. It keeps the purchase being acknowledged so
 * that the static BillingManager.onPurchaseAcknowledged receives both that purchase and the
 * response result.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {

    private final Purchase purchase;

    public PurchaseAckListener(
            @NonNull Purchase purchase
    ) {
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager.onPurchaseAcknowledged(purchase, billingResult);
    }
}
