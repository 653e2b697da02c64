package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Information about in-app purchase
 */
@Keep
data class InAppVerificationData(
    override val buyTime: Long
) : VerificationData
