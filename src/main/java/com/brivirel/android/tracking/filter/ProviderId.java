/*
 * Identifies an analytics provider so filters and the property store can hold per-provider rules;
 * each string value equals its constant's name.
 */
package com.brivirel.android.tracking.filter;

public enum ProviderId {
  BRAZE("BRAZE"),
  FIREBASE("FIREBASE"),
  FACEBOOK("FACEBOOK"),
  ADJUST("ADJUST"),
  AM3G("AM3G");

  private String val;

  ProviderId(String val) {
    this.val = val;
  }

  public String getVal() {
    return val;
  }
}
