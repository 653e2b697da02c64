/*
 * View-model state for the scroll offer screen. The activity reads its package-private label as
 * the single product id to load and as the name it reports on purchase clicks.
 */
package com.brivirel.sos.variant.scroll;

import java.util.ArrayList;

import app.base.BaseViewModel;

public class ScrollOfferState extends BaseViewModel {
  String label;

  ScrollOfferState(VariantScrollOfferActivity variantScrollOfferActivity) {
    new ArrayList<>();
    new ArrayList<>();
    ScrollAlignment alignment = ScrollAlignment.TOP_LEFT;
    ListMode mode = ListMode.SHORT_LIST;
  }

  public enum ListMode {
    SHORT_LIST,
    COMPARE_LIST
  }

  public enum ScrollAlignment {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_CENTER
  }
}
