package app.mvp.model;

import com.android.billingclient.api.SkuDetails;

/**
 * Product details for a subscription.
 */

public class SubscriptionItem {
    /**
     * Details used to launch the purchase flow.
     */
    public final SkuDetails skuDetails;

    /**
     * This is set by whoever builds the item. It is not checked against TrialStore here.
     */
    public final boolean hasTrial;

    public SubscriptionItem(SkuDetails skuDetails, boolean hasTrial) {
        this.skuDetails = skuDetails;
        this.hasTrial = hasTrial;
    }

}
