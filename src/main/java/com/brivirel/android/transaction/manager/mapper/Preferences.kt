/*
 * Keeps transaction manager state in private SharedPreferences, with objects stored as Gson JSON
 * strings. Writes use apply(), so they reach memory at once and disk later. Reads decode again on
 * every access.
 */
package com.brivirel.android.transaction.manager.mapper

import android.content.Context
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.event.PurchaseTrackingEvent
import com.google.gson.Gson

/**
 * Transaction manager state kept between launches: the ldTrackId, the purchase event waiting for
 * its verification, and a purchase stored by an earlier version of the manager.
 */
internal class Preferences(context: Context) {

    private val prefs = context.getSharedPreferences("transaction_manager_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    val ldTrackId: String?
        get() = prefs.getString(KEY_LD_TRACK_ID, null)

    /**
     * Returns null when the key is absent. Gson throws if the stored text is not valid JSON for
     * PurchaseData.
     */
    val storedPurchase: PurchaseData?
        get() = prefs.getString(KEY_STORED_PURCHASE, null)?.let { gson.fromJson(it, PurchaseData::class.java) }

    fun setLdTrackId(ldTrackId: String) {
        prefs.edit().putString(KEY_LD_TRACK_ID, ldTrackId).apply()
    }

    fun getPendingEvent(): PurchaseTrackingEvent? =
        prefs.getString(KEY_PENDING_EVENT, null)?.let { gson.fromJson(it, PurchaseTrackingEvent::class.java) }

    /**
     * Passing null stores a null string, which SharedPreferences treats as removing the key, so
     * the pending event is cleared.
     */
    fun setPendingEvent(event: PurchaseTrackingEvent?) {
        prefs.edit().putString(KEY_PENDING_EVENT, event?.let { gson.toJson(it) }).apply()
    }

    private companion object {
        const val KEY_LD_TRACK_ID = "ld_track_id"
        const val KEY_STORED_PURCHASE = "stored_purchase"
        const val KEY_PENDING_EVENT = "pending_event"
    }
}
