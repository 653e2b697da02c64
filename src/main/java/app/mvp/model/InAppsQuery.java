/*
 * Connection callback that runs one in-app details query. When BillingManager reports a
 * connection, onSuccess asks its billing client for the skus as "inapp" products. The answer comes
 * back through InAppDetailsListener to onInAppDetails, which completes the stored Single emitter.
 * A failed connection logs the code against the purchase source and fails the emitter instead.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import io.reactivex.SingleEmitter;

import java.util.List;

class InAppsQuery implements BillingManager.ConnectionCallback {

    final BillingManager billing;
    final List<String> skus;
    final SingleEmitter emitter;

    final PurchaseSource params;

    InAppsQuery(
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
        // The "inapp" type asks only for one-time products. Subscriptions go through
        // SubscriptionsQuery with "subs".
        newBuilder.setType("inapp");
        SkuDetailsParams skuDetailsParams = newBuilder.build();
        billing.billingClient.querySkuDetailsAsync(skuDetailsParams, new InAppDetailsListener(this, emitter));
    }

    @Override
    public void onFailure(int responseCode) {
        billing.logPurchaseError(responseCode, params);
        emitter.onError(new IllegalStateException("Can't perform operation. Response code " + responseCode));
    }

    /**
     * The emitter argument is the one InAppDetailsListener was built with, which onSuccess passes
     * from this query's own field.
     */
    public void onInAppDetails(final SingleEmitter emitter, BillingResult responseCode, List<SkuDetails> details) {
        billing.logProductDetails("getInAppsDetails", responseCode, details);
        // A non-OK code or a null list fails the Single. An OK code with an empty list still
        // succeeds, for example onSuccess(empty) when none of the skus exist.
        if (responseCode.getResponseCode() != BillingResponseCode.OK || details == null) {
            emitter.onError(new IllegalStateException("Can't get SkuDetails for inapps. Response code " + responseCode.getResponseCode()));
        } else {
            emitter.onSuccess(details);
        }
    }
}
