/*
 * Empty marker interface with no methods; the filter registry implements it.
 */
package com.brivirel.android.tracking.filter;

public interface FilterMarker {
}
