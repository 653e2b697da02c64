package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;

import com.brivirel.sos.variant.scroll.items.model.FeaturesItem;

/**
 * Click listener for the premium button of the features item.
 */
public final class FeaturesClickListener implements View.OnClickListener {

  /**
   * The listener is read from the item on each click. A listener set after binding still applies,
   * and a null one throws. Reading it late keeps the current callback.
   */
  private final FeaturesItem item;

  public FeaturesClickListener(FeaturesItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    item.premiumListener.onPremiumClick();
  }
}
