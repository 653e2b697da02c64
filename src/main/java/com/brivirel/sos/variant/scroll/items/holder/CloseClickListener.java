/*
 * Forwards a view click to the CloseItem's listener, captured at creation.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;

import com.brivirel.sos.variant.scroll.items.model.CloseItem;

/**
 * Click listener for close click.
 */
public final class CloseClickListener implements View.OnClickListener {

  private final CloseItem item;

  public CloseClickListener(CloseItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    item.listener.onClose();
  }
}
