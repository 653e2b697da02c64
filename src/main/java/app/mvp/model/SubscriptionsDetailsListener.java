/*
 * Billing library callback for a subscription details query. It carries the pending Single's
 * emitter and passes the response code and details list to
 * SubscriptionsQuery.onSubscriptionsDetails. That method wraps each detail with its trial state
 * and then completes or fails the Single.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.reactivex.SingleEmitter;

import java.util.List;

public final class SubscriptionsDetailsListener implements SkuDetailsResponseListener {

    private final SubscriptionsQuery subscriptionsQuery;
    private final SingleEmitter emitter;

    public SubscriptionsDetailsListener(
            @NonNull SubscriptionsQuery subscriptionsQuery,
            @NonNull SingleEmitter emitter
    ) {
        this.subscriptionsQuery = subscriptionsQuery;
        this.emitter = emitter;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> details) {
        subscriptionsQuery.onSubscriptionsDetails(emitter, responseCode, details);
    }
}
