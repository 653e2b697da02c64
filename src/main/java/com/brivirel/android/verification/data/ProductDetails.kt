package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Product details
 */
@Keep
data class ProductDetails(
        val period: Period?,
        val price: Double,
        val currency: String
)
