/*
 * Subscription state whose Gson names are active, onHold, onGrace and cancelled. With Gson's
 * default enum handling, an unmatched string deserializes to null.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ServerSubscriptionStatus {
  @SerializedName("active")
  ACTIVE,
  @SerializedName("onHold")
  ON_HOLD,
  @SerializedName("onGrace")
  ON_GRACE,
  @SerializedName("cancelled")
  CANCELLED
}
