/*
 * BiConsumer used as a Single's result callback for subscription items. When used that way,
 * exactly one of the list and the throwable is non-null. Both are forwarded, with the stored
 * emitter, activity and purchase request, to BillingManager.onSubscriptionDetails, so success and
 * failure are handled in one place.
 */
package app.mvp.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class ProductsErrorConsumer implements BiConsumer<List<SubscriptionItem>, Throwable> {

    private final BillingManager billing;
    private final SingleEmitter emitter;
    private final Activity activity;
    private final PurchaseRequest request;

    public ProductsErrorConsumer(
            @NonNull BillingManager billing,
            @NonNull SingleEmitter emitter,
            Activity activity,
            PurchaseRequest request
    ) {
        this.billing = billing;
        this.emitter = emitter;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void accept(List<SubscriptionItem> skuDetails, Throwable throwable) {
        billing.onSubscriptionDetails(emitter, activity, request, skuDetails, throwable);
    }
}
