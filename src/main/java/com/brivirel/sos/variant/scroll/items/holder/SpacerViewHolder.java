/*
 * A holder whose bind does nothing; the spacing comes entirely from the inflated item view.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;

import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.SpacerItem;

/** Empty view holder that adds some space. */
public class SpacerViewHolder extends BaseViewHolder<SpacerItem> {

  public SpacerViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  protected void bind(SpacerItem item) {}

  @Override
  protected SpacerItem cast(ListItem item) {
    return (SpacerItem) item;
  }
}
