package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

import java.util.List;

/**
 * Data representing the features of a subscription.
 */
public class FeaturesItem implements ListItem {

  public List<String> features;
  /**
   * Called on premium clicks. Read at click time, so it must be set before a click.
   */
  public PremiumListener premiumListener;

  /**
   * Interface to handle premium clicks.
   */
  public interface PremiumListener {

    /**
     * Invoked when the premium button is clicked.
     */
    void onPremiumClick();
  }
}
