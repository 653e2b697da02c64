/*
 * Captures one SkuDetails and the activity, and forwards each click with the clicked view to the
 * activity's onPurchaseClick, which decides whether a purchase starts.
 */
package com.brivirel.sos.variant.initial;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

public final class PurchaseClickListener implements View.OnClickListener {

    private final VariantInitialOfferActivity activity;
    private final SkuDetails skuDetails;

    public PurchaseClickListener(VariantInitialOfferActivity activity, SkuDetails detail) {
        this.activity = activity;
        skuDetails = detail;
    }

    @Override
    public final void onClick(View v) {
        activity.onPurchaseClick(skuDetails, v);
    }

}
