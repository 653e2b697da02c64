/*
 * Click handler for the subscribe button. It first reports the product click to the presenter with
 * the SKU, the screen id and the activity's source. It then subscribes to buyInApp for the same
 * SKU, which starts the purchase.
 */
package com.brivirel.gm.sos.itranslate;

import android.view.View;

import app.base.BaseScreen;
import app.mvp.SosActivity;
import app.mvp.model.SubscriptionItem;

final class SubscribeListener implements View.OnClickListener {
    final SubscriptionItem item;
    final ItranslateOfferActivity activity;

    SubscribeListener(SubscriptionItem item, ItranslateOfferActivity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseScreen presenter = ItranslateOfferActivity.presenterOf(this.activity);
        String sku = this.item.skuDetails.getSku();
        String screenId = ItranslateOfferActivity.screenIdOf(this.activity);
        // The click is reported before the purchase call, so it is recorded whatever the purchase
        // flow then does.
        presenter.onProductClicked(sku, screenId, this.activity.getSource());
        SosActivity purchaser = this.activity;
        String purchaseSku = this.item.skuDetails.getSku();
        purchaser.buyInApp(purchaseSku).subscribe();
    }
}
