/*
 * Sink that reports its provider, which makes the tracker apply that provider's filters and
 * property store to it.
 */
package com.brivirel.android.tracking.filter;

import com.brivirel.android.tracking.sink.TrackerSink;

public interface ProviderSink extends TrackerSink {
  ProviderId getType();
}
