/*
 * Purchase kind; Gson writes and reads INAPP as "inapp" and SUBSCRIPTION as "subscription".
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ServerPurchaseType {
  @SerializedName("inapp")
  INAPP,
  @SerializedName("subscription")
  SUBSCRIPTION
}
