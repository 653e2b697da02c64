/*
 * Wires the close button in the item view to the bound CloseItem.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;

import app.resources.ids.ViewIds;
import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.CloseItem;

/**
 * View holder that displays close button in scroll offers.
 */
public class CloseViewHolder extends BaseViewHolder<CloseItem> {

  public CloseViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  protected void bind(CloseItem item) {
    // The button is looked up on every bind, and a fresh listener makes clicks reach the item
    // bound most recently.
    itemView.findViewById(ViewIds.btnClose).setOnClickListener(new CloseClickListener(item));
  }

  @Override
  protected CloseItem cast(ListItem item) {
    return (CloseItem) item;
  }
}
