package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Verification information for in-app purchase and its status
 */
@Keep
data class InAppVerification(
        override val productId: String,
        override val validationStatus: Status,
        override val isActive: Boolean,
        override val data: InAppVerificationData? = null,
        override val product: ProductDetails? = null
) : Verification
