/*
 * Handles a tap on the plain subscribe button. It reports the second product's SKU, screen id and
 * source to the presenter, then starts the in-app purchase of that SKU. When the activity got only
 * one product, this item is the same one the first listener uses.
 */
package com.brivirel.gm.sos.valuestwobuttons;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import app.base.BaseScreen;
import app.mvp.SosActivity;
import app.mvp.model.SubscriptionItem;

import kotlin.jvm.internal.Ref;

final class SecondOfferClickListener implements View.OnClickListener {
    final SubscriptionItem secondSubDetails;
    final ValuesTwoButtonsOfferActivity activity;

    SecondOfferClickListener(SubscriptionItem secondSubDetails, ValuesTwoButtonsOfferActivity activity, Ref.BooleanRef trialRef) {
        this.secondSubDetails = secondSubDetails;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BaseScreen presenter = ValuesTwoButtonsOfferActivity.presenterOf(this.activity);
        SkuDetails skuDetails = this.secondSubDetails.skuDetails;
        // The report comes first so that the presenter sees the click before the purchase flow
        // runs.
        presenter.onProductClicked(skuDetails.getSku(), ValuesTwoButtonsOfferActivity.screenIdOf(this.activity), this.activity.getSource());
        SosActivity sosActivity = this.activity;
        SkuDetails skuDetails2 = this.secondSubDetails.skuDetails;
        // subscribe() with no handlers starts the purchase and ignores its outcome.
        sosActivity.buyInApp(skuDetails2.getSku()).subscribe();
    }
}
