/*
 * Sends events and user attributes to Braze once the SDK-wide Braze readiness signal emits true.
 * Until then, events are dropped, while user attributes are queued and replayed when readiness
 * arrives. The initialized flag is volatile and set under the object's lock, and the queueing path
 * re-checks it under that same lock. As a result, a property is either queued before the flag
 * flips or sent directly.
 */
package com.brivirel.android.tracking.sink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.tracking.filter.ProviderId;
import com.brivirel.android.tracking.filter.ProviderSink;

import java.util.ArrayList;
import java.util.List;

public class BrazeSink implements ProviderSink {
  private volatile boolean initialized = false;
  private final Context context;
  private List<Pair<String, String>> pendingProperties = new ArrayList<>();

  @SuppressLint("CheckResult")
  BrazeSink(Context context) {
    this.context = context;

    // Only true values pass the predicate, so onInitialized runs only when Braze reports ready.
    BrivirelSdk.brazeInitialized
        .filter(ReadyPredicate.INSTANCE)
        .subscribe(new BrazeReadyConsumer(this));
  }

  private void flushPending() {
    for (Pair<String, String> userProperty : pendingProperties) {
      setUserProperty(userProperty.first, userProperty.second);
    }
  }

  @Override
  public ProviderId getType() {
    return ProviderId.BRAZE;
  }

  @Override
  public void track(AppEvent event) {
    // Events that arrive before readiness are discarded, not queued.
    if (!initialized) {
      return;
    }
    com.appboy.models.outgoing.AppboyProperties eventProps = new com.appboy.models.outgoing.AppboyProperties();

    if (event.hasData()) {
      Bundle src = event.getData();

      for (String key : src.keySet()) {
        eventProps.addProperty(key, src.getString(key));
      }
    }

    com.appboy.Appboy.getInstance(context).logCustomEvent(event.getName(), eventProps);
  }

  /**
   * The argument is unused. The replay runs after the flag is set, so each queued property takes
   * the direct path in setUserProperty instead of being queued again, and the list is cleared only
   * after the replay.
   */
  public void onInitialized(Boolean ready) {
    synchronized (this) {
      initialized = true;
    }
    flushPending();
    pendingProperties.clear();
  }

  @Override
  public void setUserProperty(String name, String value) {
    if (initialized) {
      // An Adjust_ID attribute switches the current Braze user to that ID instead of being stored
      // as a custom attribute.
      if ("Adjust_ID".equals(name)) {
        com.appboy.Appboy.getInstance(context).changeUser(value);
      } else {
        com.appboy.AppboyUser user = com.appboy.Appboy.getInstance(context).getCurrentUser();
        if (user != null) {
          user.setCustomUserAttribute(name, value);
        }
      }
    } else {
      synchronized (this) {
        if (!initialized) {
          pendingProperties.add(new Pair<>(name, value));
          return;
        }
      }
      // Reached when the flag flipped between the unlocked check and taking the lock; the
      // recursive call now takes the direct path.
      setUserProperty(name, value);
    }
  }
}
