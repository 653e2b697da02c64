/*
 * Forwards a view click to the clickListener of the ButtonItem captured at creation and ignores
 * the clicked view.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;

import com.brivirel.sos.variant.scroll.items.model.ButtonItem;

/**
 * Click listener for button click.
 */
public final class ButtonClickListener implements View.OnClickListener {

  private final ButtonItem item;

  public ButtonClickListener(ButtonItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    item.clickListener.onClick();
  }
}
