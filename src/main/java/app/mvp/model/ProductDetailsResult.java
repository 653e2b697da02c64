/*
 * Result of a product query that exposes the subscription items as a list of SubscriptionItem.
 */
package app.mvp.model;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class ProductDetailsResult {

    public final List<SubscriptionItem> subscriptionDetails;

    public ProductDetailsResult(List<SubscriptionItem> subscriptionDetails, List<SkuDetails> inAppsDetails) {
        this.subscriptionDetails = subscriptionDetails;
    }


}
