/*
 * Filter that accepts any name; the registry uses it for providers without a filter of their own.
 */
package com.brivirel.android.tracking.filter;

public class AllowAllFilter implements EventFilter {
  @Override
  public boolean accepts(String param) {
    return true;
  }
}
