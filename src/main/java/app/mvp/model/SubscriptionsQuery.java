/*
 * Connection callback that runs one subscription details query. When BillingManager reports a
 * connection, onSuccess asks its billing client for the skus as "subs" products. The answer comes
 * back through SubscriptionsDetailsListener to onSubscriptionsDetails, which pairs each SkuDetails
 * with whether the manager's trialStore marks its trial as used, then completes the stored
 * emitter. A failed connection logs the code against the purchase source and fails the emitter
 * instead.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

class SubscriptionsQuery implements BillingManager.ConnectionCallback {

    final BillingManager billing;
    final List<String> skus;
    final SingleEmitter emitter;

    final PurchaseSource params;

    SubscriptionsQuery(
            @NonNull BillingManager billing,
            @NonNull List<String> skus,
            @NonNull SingleEmitter emitter,
            @NonNull PurchaseSource params
    ) {
        this.billing = billing;
        this.skus = skus;
        this.emitter = emitter;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        SkuDetailsParams.Builder newBuilder = SkuDetailsParams.newBuilder();
        newBuilder.setSkusList(skus);
        // The "subs" type asks only for subscription products. One-time products go through
        // InAppsQuery with "inapp".
        newBuilder.setType("subs");
        SkuDetailsParams skuDetailsParams = newBuilder.build();
        billing.billingClient.querySkuDetailsAsync(skuDetailsParams, new SubscriptionsDetailsListener(this, emitter));
    }

    @Override
    public void onFailure(int responseCode) {
        billing.logPurchaseError(responseCode, params);
        emitter.onError(new IllegalStateException("Can't perform operation. Response code " + responseCode));
    }

    public void onSubscriptionsDetails(final SingleEmitter emitter, BillingResult responseCode, List<SkuDetails> details) {
        billing.logProductDetails("getSubscriptionsDetails", responseCode, details);
        // A non-OK code or a null list fails the Single. An OK code with an empty list succeeds
        // with an empty item list.
        if (responseCode.getResponseCode() != BillingResponseCode.OK || details == null) {
            // Handle failure
            emitter.onError(new IllegalStateException("Can't get SkuDetails for subscriptions. Response code " + responseCode.getResponseCode()));
        } else {
            final List<SubscriptionItem> list = new ArrayList<>();
            for (SkuDetails detail : details) {
                // Produces one item per detail, in the same order. For example, if the first sku's
                // trial is recorded as used and the second's is not, the items carry true and then
                // false.
                list.add(new SubscriptionItem(detail, billing.trialStore.isTrialUsed(detail.getSku())));
            }
            emitter.onSuccess(list);
        }
    }
}
