/*
 * SingleOnSubscribe that starts a product details fetch when the Single is subscribed. It hands
 * its skus, purchase source and the new emitter to BillingManager.fetchSubscriptionDetails.
 * Nothing is fetched before subscription, and each subscription starts its own fetch.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public final class InAppsEmitter implements SingleOnSubscribe {

    private final BillingManager billing;
    private final List<String> skus;
    private final PurchaseSource params;

    public InAppsEmitter(
            @NonNull BillingManager billing,
            @NonNull List<String> skus,
            @NonNull PurchaseSource params
    ) {
        this.billing = billing;
        this.skus = skus;
        this.params = params;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        billing.fetchSubscriptionDetails(skus, params, emitter);
    }
}
