/*
 * Limits the attributes sent to Braze to these three names, matched exactly, including case and
 * spaces.
 */
package com.brivirel.android.tracking.filter;

public class BrazeAttributeFilter extends NameSetFilter {
  public static final String[] BRAZE_ATTRIBUTES = {
      "Subscription Status",
      "Adjust_ID",
      "Renew Status",
  };

  public BrazeAttributeFilter() {
    super(BRAZE_ATTRIBUTES);
  }
}
