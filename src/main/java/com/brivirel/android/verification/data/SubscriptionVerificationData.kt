package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Information about subscription and its current state
 */
@Keep
data class SubscriptionVerificationData(
    override val buyTime: Long,
    val isTrial: Boolean,
    val expirationTime: Long,
    val status: SubscriptionStatus
) : VerificationData
