/*
 * Holds one pending purchase tracking event and reports it to the purchase events tracker once a
 * verification result confirms that purchase. trackPurchase saves the event in Preferences. The
 * subscription made at construction receives each result from PurchaseStream on the io scheduler
 * and checks it against the saved event. A match clears the pending event before reporting it, so
 * a saved event is reported at most once.
 */
package com.brivirel.android.transaction.manager.purchase.tracking

import android.annotation.SuppressLint
import com.brivirel.android.module.ModuleFactory
import com.brivirel.android.module.ModuleType
import com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTracker
import com.brivirel.android.transaction.manager.core.PurchaseStream
import com.brivirel.android.transaction.manager.model.event.PurchaseTrackingEvent
import com.brivirel.android.transaction.manager.mapper.Preferences
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.schedulers.Schedulers/**
 * Tracks purchase
 */
@SuppressLint("CheckResult")
internal class PurchaseTracker(
    private val prefs: Preferences
) {
    /**
     * Built through ModuleFactory from the named implementation class, with an Analytics
     * dependency and a stub creator supplied.
     */
    private val purchaseEventsTracker =
        ModuleFactory().apply {
            addDependency(ModuleType.Analytics)
            setImplementationClass("com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTrackerImpl")
            setStubCreator(PurchaseEventsTracker.Factory())
        }.create() as PurchaseEventsTracker

    /**
     * Subscribes once per instance at construction, with the disposable discarded, so results are
     * observed for the lifetime of the process.
     */
    init {
        PurchaseStream.observeVerificationResults()
            .observeOn(Schedulers.io())
            .subscribe(this::onVerificationResultChanged)
    }

    private fun onVerificationResultChanged(result: VerificationResult) {
        // With no pending event, the result is ignored.
        prefs.getPendingEvent()?.let { event ->
            if (isTrackable(event, result)) {
                // Clearing before tracking stops later results from reporting the same event
                // again.
                prefs.setPendingEvent(null)
                purchaseEventsTracker.track(result, event)
            }
        }
    }

    /**
     * Check if we can use [result] to track purchase event [event]
     */
    private fun isTrackable(
        event: PurchaseTrackingEvent,
        result: VerificationResult
    ): Boolean {
        if (result.status != Status.VALID) {
            timber.log.Timber.tag("TransactionManager")
                .d("Tracking of purchase events is canceled: cant verify purchase")
            return false
        }

        val inapp = result.purchasesVerification
            ?.inapps
            ?.firstOrNull { it.productId == event.productId }
        val subscription = result.purchasesVerification
            ?.subscriptions
            ?.firstOrNull { it.productId == event.productId }
        // inappExists is true whenever purchasesVerification is present, even when both lists are
        // empty, so a present block lacking event.productId rejects the event here.
        val inappExists = result.purchasesVerification != null
        val purchaseExists = inapp != null || subscription != null
        if (inappExists && !purchaseExists) {
            timber.log.Timber.tag("TransactionManager")
                .d("Tracking of purchase events is canceled: saved product id is not equal to verified product ids")
            return false
        }

        // Example: a VALID result with null purchasesVerification skips the check above, leaves
        // inapp and subscription null and fails here, so it is never trackable; an inapp with the
        // matching productId and VALID status passes.
        val inAppValid = inapp?.validationStatus == Status.VALID
        val lifetimeValid = subscription?.validationStatus == Status.VALID
        if (!(inAppValid || lifetimeValid)) {
            timber.log.Timber.tag("TransactionManager")
                .d("Tracking of purchase events is canceled: verification status is not valid")
            return false
        }
        return true
    }

    /**
     * Prepare tracker to track next purchase verification
     */
    fun trackPurchase(event: PurchaseTrackingEvent) {
        timber.log.Timber.tag("TransactionManager")
            .d("Prepare to track purchase events: screenId = ${event.screenId}, " +
                    "source = ${event.source}")
        // Overwrites any earlier pending event, so only the latest one can be reported.
        prefs.setPendingEvent(event)
    }
}
