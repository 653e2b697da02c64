/*
 * Fields common to verified subscriptions and purchases; data and product are nullable, so callers
 * must handle their absence.
 */
package com.brivirel.android.verification.data

/**
 * Verification information shared by subscriptions and in-app purchases
 */
interface Verification {
    val productId: String
    val validationStatus: Status
    val isActive: Boolean
    val data: VerificationData?
    val product: ProductDetails?
}
