/*
 * Billing library callback for an in-app details query. It carries the pending Single's emitter
 * and passes the response and details list to InAppsQuery.onInAppDetails, which decides whether
 * that Single fails or succeeds.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.reactivex.SingleEmitter;

import java.util.List;

public final class InAppDetailsListener implements SkuDetailsResponseListener {

    private final InAppsQuery inAppsQuery;
    private final SingleEmitter emitter;

    public InAppDetailsListener(
            @NonNull InAppsQuery inAppsQuery,
            @NonNull SingleEmitter emitter
    ) {
        this.inAppsQuery = inAppsQuery;
        this.emitter = emitter;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> details) {
        inAppsQuery.onInAppDetails(emitter, responseCode, details);
    }
}
