/*
 * Puts the TitleItem's text into the title view, which is looked up once in the constructor.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;
import android.widget.TextView;

import app.resources.ids.ViewIds;
import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.TitleItem;

/**
 * View holder that displays title text in scroll offers.
 */
public class TitleViewHolder extends BaseViewHolder<TitleItem> {

  private TextView titleView;

  public TitleViewHolder(View itemView) {
    super(itemView);
    // This id is also read by FeatureDividerDecoration to place the left divider line, so the
    // layout must keep it.
    titleView = itemView.findViewById(ViewIds.titleFeaturesTextView);
  }

  @Override
  protected void bind(TitleItem item) {
    titleView.setText(item.text);
  }

  @Override
  protected TitleItem cast(ListItem item) {
    return (TitleItem) item;
  }
}
