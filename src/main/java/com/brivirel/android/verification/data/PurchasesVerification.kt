package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Verification result for purchases
 */
@Keep
data class PurchasesVerification(
        val subscriptions: List<SubscriptionVerification>,
        val inapps: List<InAppVerification>
)
