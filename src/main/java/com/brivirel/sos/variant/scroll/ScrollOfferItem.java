/*
 * Holds an index, a title and a subtitle as public mutable fields, with no behaviour.
 */
package com.brivirel.sos.variant.scroll;

public class ScrollOfferItem {
  public int index;
  public String title;
  public String subtitle;
}
