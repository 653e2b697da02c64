/*
 * Lets subscription and in-app answers be read the same way through productId, status, remove and
 * data.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Server answer for one purchase
 */
internal interface ServerVerification {
    val productId: String
    val validationStatus: ServerValidationStatus
    val remove: Boolean
    val data: ServerVerificationData?
}
