/*
 * Builds the SDK's event receiver, a composite tracker that forwards events and attributes to
 * every configured sink.
 */
package com.brivirel.android.tracking;

import com.brivirel.android.BrivirelSdkBuilder;
import com.brivirel.android.event.EventReceiver;

/**
 * Responsible for atomic events tacking.
 */
public class AnalyticsFactory {
  public static EventReceiver create(BrivirelSdkBuilder sdkBuilder) {
    return new CompositeTracker(sdkBuilder);
  }
}
