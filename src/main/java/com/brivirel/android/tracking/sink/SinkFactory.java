/*
 * Builds the fixed set of five sinks from the builder's application and configuration. Each
 * constructor starts its own setup as it runs, such as subscriptions and fetches. Because the set
 * is a HashSet, the tracker may visit the sinks in a different order from the one they are added
 * in here.
 */
package com.brivirel.android.tracking.sink;

import android.app.Application;

import com.brivirel.android.BrivirelSdkBuilder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SinkFactory {
  public static Set<TrackerSink> createSinks(BrivirelSdkBuilder sdkBuilder) {
    Application application = sdkBuilder.getApplication();

    Set<TrackerSink> sinks = new HashSet<>();
    sinks.add(new FacebookSink(application));
    sinks.add(new FirebaseSink(application));
    sinks.add(new AdjustSink(sdkBuilder));
    sinks.add(new DatabaseQueueSink());
    sinks.add(new BrazeSink(application));

    // The returned set is read-only, so callers cannot add or remove sinks.
    sinks = Collections.unmodifiableSet(sinks);
    return sinks;
  }
}
