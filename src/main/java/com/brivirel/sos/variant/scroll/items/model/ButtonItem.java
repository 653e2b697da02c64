package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.ScrollOfferState;

/**
 * Data that represents a button.
 */
public class ButtonItem implements ListItem {

  // resource id of the button layout
  public int layoutRes;
  /**
   * Picks the close button's side. BOTTOM_CENTER and any other value hide the button.
   */
  public ScrollOfferState.ScrollAlignment position;
  public ClickListener clickListener;

  /**
   * Interface to handle button clicks.
   */
  public interface ClickListener {

    /**
     * Invoked when a click event has occurred.
     */
    void onClick();
  }
}
