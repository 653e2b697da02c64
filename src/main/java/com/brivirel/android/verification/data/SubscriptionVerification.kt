package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Verification information for subscription and its status
 */
@Keep
data class SubscriptionVerification(
        override val productId: String,
        override val validationStatus: Status,
        override val isActive: Boolean,
        override val data: SubscriptionVerificationData? = null,
        override val product: ProductDetails? = null
) : Verification
