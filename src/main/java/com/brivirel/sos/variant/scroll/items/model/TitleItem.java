package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

/**
 * Data that represents title text.
 */
public class TitleItem implements ListItem {

  /**
   * Shown in the view whose edges the divider decoration measures.
   */
  public String text;
}
