/*
 * Purchase request that also carries the SkuDetails needed to launch the billing flow; its product
 * id is taken from those details.
 */
package app.mvp.model;

import com.android.billingclient.api.SkuDetails;

public class DetailedPurchaseRequest extends PurchaseRequest {

    public final SkuDetails skuDetails;

    public DetailedPurchaseRequest(SkuDetails skuDetails, String source, String screen, String placement, boolean isSubscription) {
        super(skuDetails.getSku(), source, screen, placement, isSubscription);

        this.skuDetails = skuDetails;
    }


}
