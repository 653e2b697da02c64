/*
 * Holds the ScrollOfferItem whose index, title and subtitle BannerViewHolder displays.
 */
package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.ScrollOfferItem;

/**
 * Data that represents a banner.
 */
public class BannerItem implements ListItem {

  public ScrollOfferItem config;
}
