/*
 * Handles a tap on the trial subscribe button for the first product. It tells the activity's
 * presenter which SKU was tapped, along with the activity's screen id and source, and then starts
 * an in-app purchase for that same SKU.
 */
package com.brivirel.gm.sos.valuestwobuttons;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import app.base.BaseScreen;
import app.mvp.SosActivity;
import app.mvp.model.SubscriptionItem;

import kotlin.jvm.internal.Ref;

final class FirstOfferClickListener implements View.OnClickListener {
    final SubscriptionItem firstSubDetails;
    final ValuesTwoButtonsOfferActivity activity;

    FirstOfferClickListener(SubscriptionItem firstSubDetails, ValuesTwoButtonsOfferActivity activity, Ref.BooleanRef trialRef) {
        this.firstSubDetails = firstSubDetails;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BaseScreen presenter = ValuesTwoButtonsOfferActivity.presenterOf(this.activity);
        SkuDetails skuDetails = this.firstSubDetails.skuDetails;
        // The click is reported before the purchase begins, so the presenter hears of it however
        // the purchase ends.
        presenter.onProductClicked(skuDetails.getSku(), ValuesTwoButtonsOfferActivity.screenIdOf(this.activity), this.activity.getSource());
        SosActivity sosActivity = this.activity;
        SkuDetails skuDetails2 = this.firstSubDetails.skuDetails;
        // Calling subscribe() is what starts the purchase. No result or error handler is attached
        // here.
        sosActivity.buyInApp(skuDetails2.getSku()).subscribe();
    }
}
