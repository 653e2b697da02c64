/*
 * Immutable description of one purchase: product id, subscription flag, and analytics source,
 * screen and placement, which BillingManager passes to checkout-failure and transaction tracking.
 */
package app.mvp.model;

public class PurchaseRequest {

    public final String productId;
    public final boolean isSubscription;
    public final String analyticsSource;
    public final String analyticsScreen;
    public final String analyticsPlacement;

    /**
     * isSubscription is the last constructor argument, after the three analytics strings.
     */
    public PurchaseRequest(String productId, String analyticsSource, String analyticsScreen, String analyticsPlacement, boolean isSubscription) {
        this.productId = productId;
        this.analyticsSource = analyticsSource;
        this.analyticsScreen = analyticsScreen;
        this.analyticsPlacement = analyticsPlacement;
        this.isSubscription = isSubscription;
    }
}
