package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

/**
 * Data for close controls.
 */
public class CloseItem implements ListItem {

  /**
   * Must be set before a click, since the click calls it directly.
   */
  public CloseListener listener;

  /**
   * Click listener for close clicks.
   */
  public interface CloseListener {

    /**
     * Called when the close button is clicked.
     */
    void onClose();
  }
}
