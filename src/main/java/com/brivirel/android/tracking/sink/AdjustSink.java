/*
 * Sends each event to Adjust as one event whose token comes from the builder's source, carrying
 * the event name and its data as callback parameters. The sink does nothing when that source is
 * null or empty, and it ignores user properties.
 */
package com.brivirel.android.tracking.sink;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.BrivirelSdkBuilder;
import com.brivirel.android.event.AppEvent;

import org.json.JSONException;
import org.json.JSONObject;

class AdjustSink implements TrackerSink {
  private boolean enabled;
  private BrivirelSdkBuilder config;

  AdjustSink(BrivirelSdkBuilder config) {
    this.config = config;
    // Decided once at construction, so a source that becomes non-empty later does not enable the
    // sink.
    enabled = !TextUtils.isEmpty(config.getSource());
  }

  @Override
  public void track(AppEvent event) {
    if (!enabled) {
      return;
    }

    AdjustEvent adjustEvent = new AdjustEvent(config.getSource());
    // Spaces in the name become underscores; for example, "Screen Shown" is sent as
    // "Screen_Shown".
    adjustEvent.addCallbackParameter("eventname",
        sanitizeName(event.getName()));
    // The whole data bundle goes out as one JSON string under eventparams and is left off when the
    // bundle is empty.
    String params = bundleToJson(event.getData());
    if (params != null) {
      adjustEvent.addCallbackParameter("eventparams",
          params);
    }
    Adjust.trackEvent(adjustEvent);
  }

  private String bundleToJson(Bundle bundle) {
    if (bundle.size() == 0) {
      return null;
    }
    JSONObject json = new JSONObject();
    try {
      for (String key : bundle.keySet()) {
        // getString returns null for a non-string value, and JSONObject.put with a null value
        // drops that key.
        String data = bundle.getString(key);
        json.put(key, data);
      }
    } catch (JSONException e) {
      timber.log.Timber.w(e);
    }
    return json.toString();
  }

  private String sanitizeName(String name) {
    if (name == null) {
      return null;
    }
    return name.replace(" ", "_");
  }

  @Override
  public void setUserProperty(String name, String value) {
  }
}
