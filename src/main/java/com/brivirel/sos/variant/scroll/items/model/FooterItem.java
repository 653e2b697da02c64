package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

/**
 * Data that represents the footer block.
 */
public class FooterItem implements ListItem {

  public String ctaText;
  // text of the premium button
  public String buttonText;
  /**
   * Reuses the features premium callback type for the footer button.
   */
  public FeaturesItem.PremiumListener ctaListener;
}
