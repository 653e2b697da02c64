/*
 * Groups the purchases, device data and a hash string into one request payload.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerVerificationRequestData(
    val purchases: List<ServerPurchase>,
    val deviceData: ServerDeviceData,
    val hash: String
)
