/*
 * User plans, each bound by Gson to the JSON string in its annotation rather than to the
 * constant's own name.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum UserPlan {
   @SerializedName("free")
   FREE,
   @SerializedName("paid")
   PAID,
   @SerializedName("premium")
   PREMIUM,
   @SerializedName("premium_hacked")
   FREE_HACKED,
   @SerializedName("paid_hacked")
   PAID_HACKED,
   @SerializedName("migrated_from_paid")
   MIGRATED_FROM_PAID
}
