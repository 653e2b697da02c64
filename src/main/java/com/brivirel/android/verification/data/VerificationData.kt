/*
 * Common base for verified purchase data, holding only the purchase time as a Long.
 */
package com.brivirel.android.verification.data

/**
 * Information shared by every verified purchase
 */
interface VerificationData {
    val buyTime: Long
}
