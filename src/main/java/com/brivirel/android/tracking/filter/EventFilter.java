package com.brivirel.android.tracking.filter;

/**
 * Filter of {@link com.brivirel.android.event.AppEvent AppEvents} by the underlying class name,
 * or of attributes by their name.
 */
public interface EventFilter {
  /**
   * Checks whether the given class name or attribute name is accepted.
   *
   * @param param the name to proceed with
   * @return {@code true} if the name is accepted
   */
  boolean accepts(String param);
}
