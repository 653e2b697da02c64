/*
 * Sends a view click to the FooterItem's ctaListener, the same PremiumListener type that the
 * features item uses.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;

import com.brivirel.sos.variant.scroll.items.model.FooterItem;

/**
 * Click listener for footer click.
 */
public final class FooterClickListener implements View.OnClickListener {

  private final FooterItem item;

  public FooterClickListener(FooterItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    item.ctaListener.onPremiumClick();
  }
}
