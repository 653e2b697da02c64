/*
 * Maps each provider ID to one filter for event classes and another for attribute names. The
 * tracker asks it whether a provider's sink should receive a given event or attribute. Braze gets
 * a fixed event list and attribute list at construction, and any provider without an entry falls
 * back to a filter that accepts everything.
 */
package com.brivirel.android.tracking.filter;

import java.util.HashMap;

/**
 * Registry of {@link EventFilter}s.
 */
public class FilterRegistry implements FilterMarker {
  private final HashMap<ProviderId, EventFilter> filters = new HashMap<>();
  private final HashMap<ProviderId, EventFilter> attributeFilters = new HashMap<>();

  private final EventFilter defaultFilter = new AllowAllFilter();

  public FilterRegistry() {
    filters.put(ProviderId.BRAZE, new BrazeEventFilter());
    attributeFilters.put(ProviderId.BRAZE, new BrazeAttributeFilter());
  }

  /**
   * Replaces only the event filter for that provider; attribute filters can't be changed after
   * construction.
   */
  public void setFilter(ProviderId id, EventFilter filter) {
    filters.put(id, filter);
  }

  /**
   * The event is matched by its class's fully qualified name, so with the Braze filter a subclass
   * of a listed event is rejected unless its own name is listed.
   */
  public boolean isAccepted(ProviderId sink, Class what) {
    String className = what.getName();
    EventFilter filter = filters.get(sink);
    return filter != null
        ? filter.accepts(className) : defaultFilter.accepts(className);
  }

  public boolean isAttributeAccepted(ProviderId sink, String attrName) {
    EventFilter filter = attributeFilters.get(sink);
    return filter != null
        ? filter.accepts(attrName) : defaultFilter.accepts(attrName);
  }
}
