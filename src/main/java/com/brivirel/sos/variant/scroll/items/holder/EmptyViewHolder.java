/*
 * A holder for EmptyItem whose bind changes nothing, so the item view shows whatever its layout
 * defines.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;

import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.EmptyItem;

/**
 * View holder that displays nothing.
 */
public class EmptyViewHolder extends BaseViewHolder<EmptyItem> {

  public EmptyViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  protected void bind(EmptyItem item) {}

  @Override
  protected EmptyItem cast(ListItem item) {
    return (EmptyItem) item;
  }
}
