package com.brivirel.android.transaction.manager.db.model.dbo

import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status

/**
 * Row of purchase_data. existOnGoogle tells whether the store still reports the purchase.
 */
data class ProductEntity(
    @JvmField val id: Long = 0,
    @JvmField val productId: String,
    @JvmField val type: PurchaseType,
    @JvmField val purchaseToken: String?,
    @JvmField val orderId: String?,
    @JvmField val bundleId: String?,
    @JvmField val developerPayload: String?,
    @JvmField val existOnGoogle: Boolean,
    @JvmField val sdkVersion: String?,
    @JvmField val validationStatus: Status,
    @JvmField val isActive: Boolean
)
