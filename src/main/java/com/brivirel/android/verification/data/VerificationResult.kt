package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Single verification result including verification status and information
 * about subscriptions and inapps.
 */
@Keep
data class VerificationResult(
        val status: Status = Status.CANNOT_VERIFY,
        val purchasesVerification: PurchasesVerification? = null
)
