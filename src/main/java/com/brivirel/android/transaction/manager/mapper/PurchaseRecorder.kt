/*
 * Writes debug and warning lines under the TransactionManager tag through Timber, so they appear
 * only where a Timber tree is planted; nothing is stored.
 */
package com.brivirel.android.transaction.manager.mapper

import timber.log.Timber

/**
 * Records what the verification server reported about purchases in the log.
 */
internal object PurchaseRecorder {

    fun recordRemoval(productId: String) {
        Timber.tag("TransactionManager").d("Server asked to remove purchase %s", productId)
    }

    fun onHashMismatch() {
        Timber.tag("TransactionManager").w("Verification response hash does not match the request")
    }
}
