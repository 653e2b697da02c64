package app.mvp.model;

/**
 * Holds a product id and type, read when BillingManager logs checkout failures.
 */
public class PurchaseSource {

    final String productType;

    final String productId;

    public PurchaseSource(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
