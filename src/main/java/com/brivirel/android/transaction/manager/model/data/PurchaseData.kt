package com.brivirel.android.transaction.manager.model.data

/**
 * One purchase owned on the store, as stored and sent for verification
 */
data class PurchaseData(
    val productId: String,
    val type: PurchaseType,
    val purchaseToken: String?,
    val orderId: String?,
    val bundleId: String?,
    val developerPayload: String?,
    val sdkVersion: String?,
    val existOnGoogle: Boolean = true
)
