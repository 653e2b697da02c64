/*
 * Handles taps on the subscribe button. It first reports the product click to the presenter with
 * the SKU, screen id and source, then starts an in-app purchase of the same SKU.
 */
package com.brivirel.gm.sos.olditranslate;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

final class OnSubscribeClickListener implements View.OnClickListener {

    final SkuDetails skuDetails;
    final OldItranslateOfferActivity activity;

    OnSubscribeClickListener(SkuDetails details, OldItranslateOfferActivity activity) {

        this.skuDetails = details;
        this.activity = activity;

    }

    @Override
    public final void onClick(View it) {

        OldItranslateOfferActivity.configOf(activity).onProductClicked(skuDetails.getSku(), OldItranslateOfferActivity.screenIdOf(activity), activity.getSource());
        // buyInApp returns a stream, and nothing happens until subscribe() is called on it.
        activity.buyInApp(skuDetails.getSku()).subscribe();
    }
}
