/*
 * Purchase modes, bound by Gson to the JSON strings subscription_only, inapp_only and full.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum PurchaseMode {
   @SerializedName("subscription_only")
   SUBSCRIPTION_ONLY,
   @SerializedName("inapp_only")
   INAPP_ONLY,
   @SerializedName("full")
   FULL
}
