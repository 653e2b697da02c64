/*
 * SingleOnSubscribe that begins a purchase when subscribed. It hands the stored request and
 * activity, plus the new emitter, to BillingManager.startPurchase. The purchase flow therefore
 * starts only on subscription and again for each subscriber.
 */
package app.mvp.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SubscriptionEmitter implements SingleOnSubscribe {

    private final BillingManager billing;
    private final PurchaseRequest request;
    private final Activity activity;

    public SubscriptionEmitter(
            @NonNull BillingManager billing,
            @NonNull PurchaseRequest request,
            @NonNull Activity activity
    ) {
        this.billing = billing;
        this.request = request;
        this.activity = activity;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        billing.startPurchase(request, activity, emitter);
    }
}
