/*
 * Renaming a constant would leave older rows with names that no longer match.
 */
package com.brivirel.android.transaction.manager.model.data

/**
 * Kind of a store purchase. Stored by name in purchase_data.
 */
enum class PurchaseType {
    INAPP,
    SUBSCRIPTION
}
