package app.mvp.model;

import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Set;

/**
 * Stateless shared mapper. It turns a purchase list into a set of strings through
 * BillingManager.mapSubscriptions, so duplicates collapse.
 */
public final class SubscriptionMapper implements Function<List<Purchase>, Set<String>> {

    public static final SubscriptionMapper INSTANCE = new SubscriptionMapper();

    private SubscriptionMapper() {
    }

    @Override
    public final Set<String> apply(List<Purchase> purchases) {
        return BillingManager.mapSubscriptions(purchases);
    }
}
