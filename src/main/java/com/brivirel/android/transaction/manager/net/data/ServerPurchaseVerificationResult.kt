package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * Verified purchases and the time of the next check, as the server sends them
 */
@Keep
internal data class ServerPurchaseVerificationResult(
    val subscriptions: List<ServerSubscriptionVerification>?,
    val inapps: List<ServerInAppVerification>?,
    val nextCheckTime: Long?
)
