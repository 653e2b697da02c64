/*
 * Fans each app event and each user attribute out to every sink built from the SDK builder. A
 * manual event first gets the segment ID attached when one is set, is handed to the optional
 * developer listener, and then goes to each sink. Sinks that report a provider ID receive only the
 * event classes that provider's filter in the registry accepts. Attributes pass through the
 * per-provider property store and then the attribute filter, while sinks without a provider ID
 * receive every event and attribute.
 */
package com.brivirel.android.tracking;

import com.brivirel.android.BrivirelSdkBuilder;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.AppEventListener;
import com.brivirel.android.event.EventReceiver;
import com.brivirel.android.event.manual.ManualEvent;
import com.brivirel.android.tracking.filter.FilterRegistry;
import com.brivirel.android.tracking.filter.ProviderId;
import com.brivirel.android.tracking.filter.ProviderSink;
import com.brivirel.android.propertystate.PropertyStateStore;
import com.brivirel.android.tracking.sink.SinkFactory;
import com.brivirel.android.tracking.sink.TrackerSink;

import java.util.Set;

/**
 * Default implementation of the {@link EventReceiver}.
 * Forwards {@link AppEvent} to the given sinks.
 */
final class CompositeTracker implements EventReceiver {
  private final Set<TrackerSink> sinks;
  private final String segmentId; // may be null
  private final FilterRegistry filters;
  /**
   * Set by onDevEvent; a later call replaces the previous listener, and passing null stops
   * forwarding.
   */
  private AppEventListener delegate; //may be null
  private final PropertyStateStore propertyPolicy;

  CompositeTracker(BrivirelSdkBuilder sdkBuilder) {
    sinks = SinkFactory.createSinks(sdkBuilder);
    segmentId = sdkBuilder.getLdTrackId();
    filters = sdkBuilder.getEventRegistry();
    propertyPolicy = new PropertyStateStore(sdkBuilder.getApplication()
        .getApplicationContext());
    // Runs last in the constructor because onAttribute reads the sinks, filters and property
    // store, so all three must already be assigned; the segment ID reaches each sink once, as the
    // LDtrackID user property.
    if (segmentId != null) {
      onAttribute("LDtrackID", segmentId);
    }
  }

  private void attachSegmentId(AppEvent event) {
    if (segmentId == null) {
      return;
    }
    // Only manual events carry the segment ID; other event types go out unchanged.
    if (event instanceof ManualEvent) {
      event.attach("Segment ID", segmentId);
    }
  }

  @Override
  public void onAppEvent(AppEvent event) {
    attachSegmentId(event);

    // The listener sees the event after the segment ID is attached and before any sink gets it.
    if (delegate != null) {
      delegate.onAppEvent(event);
    }

    for (TrackerSink s : sinks) {
      if (s instanceof ProviderSink) {
        ProviderSink sink = (ProviderSink) s;
        if (filters.isAccepted(sink.getType(), event.getClass())) {
          sink.track(event);
        }
      } else {
        s.track(event);
      }
    }
  }

  @Override
  public void onDevEvent(AppEventListener listener) {
    delegate = listener;
  }

  @Override
  public void onAttribute(String name, String val) {
    for (TrackerSink s : sinks) {
      if (s instanceof ProviderSink) {
        ProviderSink sink = (ProviderSink) s;
        ProviderId type = sink.getType();

        // putValue runs for every provider sink before the attribute filter is checked, so the
        // store records the value even for attributes that filter then rejects.
        boolean shouldPut = propertyPolicy.putValue(type, name, val);

        if (shouldPut
            && filters.isAttributeAccepted(type, name)) {
          s.setUserProperty(name, val);
        }
      } else {
        // Sinks without a provider ID bypass both the property store and the attribute filter.
        s.setUserProperty(name, val);
      }
    }
  }
}
