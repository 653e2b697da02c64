package app.mvp.model;

import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Set;

/**
 * Stateless shared mapper. It turns a purchase list into a set of strings through
 * BillingManager.mapPurchases, so duplicates collapse.
 */
public final class PurchaseMapper implements Function<List<Purchase>, Set<String>> {

    public static final PurchaseMapper INSTANCE = new PurchaseMapper();

    private PurchaseMapper() {
    }

    @Override
    public final Set<String> apply(List<Purchase> purchases) {
        return BillingManager.mapPurchases(purchases);
    }
}
