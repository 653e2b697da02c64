package app.mvp.model;

import com.android.billingclient.api.SkuDetails;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Stateless shared mapper. It turns the in-app details of a query without subscriptions into a
 * ProductDetailsResult.
 */
public final class SubscriptionMapper implements Function<List<SkuDetails>, ProductDetailsResult> {

    public static final SubscriptionMapper INSTANCE = new SubscriptionMapper();

    private SubscriptionMapper() {
    }

    @Override
    public final ProductDetailsResult apply(List<SkuDetails> inAppsDetails) {
        return new ProductDetailsResult(null, inAppsDetails);
    }
}
