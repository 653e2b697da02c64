// Stand-in for Google Play Billing 2.x AcknowledgePurchaseResponseListener (com.android.billingclient.api).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
