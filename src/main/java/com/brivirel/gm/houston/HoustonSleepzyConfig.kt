/*
 * Gson-mapped root object whose only field is the subscriptionSpots block.
 */
package com.brivirel.gm.houston

import com.google.gson.annotations.SerializedName

data class HoustonSleepzyConfig(
    @SerializedName("subscriptionSpots")
    val subscriptionSpots: SubscriptionConfig
)
