package com.brivirel.android.transaction.manager.model.event

/**
 * A purchase made on an offer screen, kept until its verification arrives so its analytics
 * events can be sent
 */
data class PurchaseTrackingEvent(
    val isSubscription: Boolean,
    val productId: String,
    val source: String?,
    val screenId: String?,
    val placement: String?
)
