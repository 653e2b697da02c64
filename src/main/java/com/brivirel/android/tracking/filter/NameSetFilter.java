/*
 * Accepts a name only when it exactly matches one of the names given to the constructor; with no
 * names it rejects everything, and duplicate names collapse into one.
 */
package com.brivirel.android.tracking.filter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NameSetFilter implements EventFilter {
  private Set<String> names = new HashSet<>();

  public NameSetFilter(String... additionalNames) {
    names.addAll(Arrays.asList(additionalNames));
  }

  @Override
  public boolean accepts(String className) {
    return names.contains(className);
  }
}
