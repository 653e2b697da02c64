/*
 * Binds a BannerItem's config to an icon and two text views, which are looked up once in the
 * constructor and reused on every bind.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ids.ViewIds;
import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.BannerItem;

/**
 * View holder that displays banner in scroll offers.
 */
public class BannerViewHolder extends BaseViewHolder<BannerItem> {

  private ImageView iconView;
  private TextView titleView;
  private TextView textView;

  public BannerViewHolder(View itemView) {
    super(itemView);
    iconView = itemView.findViewById(ViewIds.ivIcon);
    titleView = itemView.findViewById(ViewIds.tvTitle);
    textView = itemView.findViewById(ViewIds.tvText);
  }

  @Override
  protected void bind(BannerItem item) {
    // config.index is passed straight to setImageResource, so it must be a drawable resource id.
    iconView.setImageResource(item.config.index);
    titleView.setText(item.config.title);
    textView.setText(item.config.subtitle);
  }

  @Override
  protected BannerItem cast(ListItem item) {
    // Any item that is not a BannerItem causes a ClassCastException here.
    return (BannerItem) item;
  }
}
