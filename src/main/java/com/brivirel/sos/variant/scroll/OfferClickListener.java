/*
 * Click listener that forwards every click to the activity's onTrialClick, which starts a purchase
 * only when a product has been selected.
 */
package com.brivirel.sos.variant.scroll;

import android.view.View;

public final class OfferClickListener implements View.OnClickListener {
  private final VariantScrollOfferActivity activity;

  public OfferClickListener(VariantScrollOfferActivity variantScrollOfferActivity) {
    this.activity = variantScrollOfferActivity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.onTrialClick(v);
  }

}
