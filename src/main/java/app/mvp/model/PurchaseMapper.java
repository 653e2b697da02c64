package app.mvp.model;


import io.reactivex.functions.Function;

import java.util.List;

/**
 * Stateless shared mapper. It turns the subscription details of a query without in-app products
 * into a ProductDetailsResult.
 */
public final class PurchaseMapper implements Function<List<SubscriptionItem>, ProductDetailsResult> {

    public static final PurchaseMapper INSTANCE = new PurchaseMapper();

    private PurchaseMapper() {
    }

    @Override
    public final ProductDetailsResult apply(List<SubscriptionItem> subscriptionDetails) {
        return new ProductDetailsResult(subscriptionDetails, null);
    }
}
