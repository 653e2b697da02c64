/*
 * Forwards events and user properties to Firebase Analytics, passing names, keys and property
 * values through replaceSpaces. At construction it copies three prediction values from Remote
 * Config into user properties, starts a Remote Config fetch, and records the Firebase instance ID.
 * When the fetch succeeds, the fetched values are activated and the predictions are copied again.
 */
package com.brivirel.android.tracking.sink;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.text.UnderscoreUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class FirebaseSink implements TrackerSink {
  private static final String[] PREDICTION_KEYS = {
      "Prediction_Churn",
      "Prediction_Spend",
      "Prediction_Custom"
  };

  private final FirebaseAnalytics analytics;
  private final FirebaseRemoteConfig remoteConfig;

  FirebaseSink(Context context) {
    analytics = FirebaseAnalytics.getInstance(context);
    remoteConfig = FirebaseRemoteConfig.getInstance();
    // This first sync uses whatever Remote Config values are already active, before the fetch
    // below completes.
    syncPredictions();
    remoteConfig.fetch().addOnSuccessListener(new FirebaseSuccessListener(this));
    setUserProperty("Firebase_InstanceID",
        FirebaseInstanceId.getInstance().getId());
  }

  private void syncPredictions() {
    for (String predictionKey : PREDICTION_KEYS) {
      String value = remoteConfig.getString(predictionKey);
      // A missing or empty prediction is sent as Not_Predicted rather than left unset; for
      // example, an empty Prediction_Churn goes out as Not_Predicted.
      if (TextUtils.isEmpty(value)) {
        value = "Not_Predicted";
      }
      setUserProperty(predictionKey, value);
    }
  }

  @Override
  public void track(AppEvent event) {
    // Events without data are logged with a null bundle rather than an empty one.
    if (!event.hasData()) {
      analytics.logEvent(
          UnderscoreUtils.replaceSpaces(event.getName()),
          (Bundle) null
      );
    } else {
      Bundle params = new Bundle();
      // Values are read with getString, so a non-string value is logged as null.
      for (String key : event.getData().keySet()) {
        params.putString(
            UnderscoreUtils.replaceSpaces(key),
            event.getData().getString(key)
        );
      }
      analytics.logEvent(UnderscoreUtils.replaceSpaces(event.getName()), params);
    }
  }

  @Override
  public void setUserProperty(String name, String value) {
    analytics.setUserProperty(UnderscoreUtils.replaceSpaces(name),
        UnderscoreUtils.replaceSpaces(value));
  }

  public void onRemoteConfigFetched(Void v) {
    // Activation must come before the sync, or getString would still return the previously active
    // values.
    remoteConfig.activateFetched();
    syncPredictions();
  }
}
