/*
 * Provides one process-wide entry point that, once given a TransactionConfig, wires up purchase
 * verification, purchase tracking and analytics status updates. init stores the config first and
 * then builds the server client, the purchase tracker and the analytics tracker, because later
 * steps read that config. After that it subscribes to session and verification streams.
 * Verification results from PurchaseStream go to the analytics tracker on the io scheduler and to
 * the config's listener on the main thread. Status syncs run through TransactionsService when the
 * session tracker emits state 101 or when a purchase is tracked.
 */
package com.brivirel.android.transaction.manager.core

import android.annotation.SuppressLint
import com.brivirel.android.ApplicationHolder
import com.brivirel.android.module.ModuleFactory
import com.brivirel.android.module.ModuleType
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTracker
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.model.event.PurchaseTrackingEvent
import com.brivirel.android.transaction.manager.purchase.tracking.PurchaseTracker
import com.brivirel.android.transaction.manager.server.TransactionVerifier
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.transaction.manager.mapper.CustomProperties
import com.brivirel.android.transaction.manager.mapper.DeviceInfo
import com.brivirel.android.transaction.manager.mapper.Preferences
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
object TransactionManager2 {

    private val customProperties by lazy { CustomProperties() }
    private val deviceInfo by lazy { DeviceInfo(ApplicationHolder.application) }
    private val prefs by lazy { Preferences(ApplicationHolder.application) }
    /**
     * Built eagerly on first access to the object, which also forces prefs, so
     * ApplicationHolder.application must already be set by then; the SupervisorJob keeps one
     * failing child from cancelling its siblings.
     */
    private val transactionsController =
        DataManager(
            ApplicationHolder.application,
            Dispatchers.IO.plus(SupervisorJob(null)),
            prefs
        )

    /**
     * These lateinit fields are assigned only inside init, so trackPurchase, verifyPurchases or
     * fetchPurchaseVerification called before init throw UninitializedPropertyAccessException.
     */
    private lateinit var serverClient: TransactionVerifier
    private lateinit var analyticsPrefsTracker: AnalyticsPrefsTracker
    private lateinit var purchaseTracker: PurchaseTracker
    /**
     * Null until init, and a non-null value doubles as the already-initialized flag.
     */
    private var config: TransactionConfig? = null

    private fun initServerClient() {
        // Does nothing while config is null; init assigns config before calling this.
        config?.let { config ->
            serverClient = TransactionVerifier(
                config, prefs, deviceInfo, customProperties
            )
        }
    }

    private fun initPurchaseTracker() {
        purchaseTracker = PurchaseTracker(prefs)
    }

    @SuppressLint("CheckResult")
    private fun initAnalyticsPrefsTracker() {
        // The tracker is produced by ModuleFactory from the named implementation class, with an
        // Analytics dependency and a stub creator supplied.
        analyticsPrefsTracker =
            ModuleFactory().apply {
                addDependency(ModuleType.Analytics)
                setImplementationClass("com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTrackerImpl")
                setStubCreator(AnalyticsPrefsTracker.AnalyticsPrefsTrackerFactory())
            }.create() as AnalyticsPrefsTracker

        // The !! depends on init having set config before this method runs.
        analyticsPrefsTracker.init(
            ApplicationHolder.application,
            config!!.verificationPicker
        )

        // The returned disposable is discarded, so this subscription lasts for the life of the
        // process and updates analytics status off the main thread.
        PurchaseStream.observeVerificationResults()
            .observeOn(Schedulers.io())
            .subscribe { analyticsPrefsTracker.updateStatus(it) }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToSyncEvents() {
        // Only state value 101 triggers a sync, and every other session state is filtered out.
        SessionTracker.getInstance()
            .stateObservable
            .filter { it == 101 }
            .subscribe {
                sync()
            }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToPurchases() {
        PurchaseStream.observeVerificationResults()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // A config without a verification listener simply skips delivery.
                config?.verificationListener?.onVerificationResult(it)
            }
    }

    /**
     * Sync transactions
     */
    private fun sync() {
        syncTransactions()
    }

    fun syncTransactions() {
        // Does nothing before init; otherwise it forwards the config's needUpdateStatus flag to
        // the service.
        config?.let { TransactionsService.startStatusUpdate(it.needUpdateStatus) }
    }

    fun init(config: TransactionConfig) {
        // A second call keeps the first config and creates no duplicate subscriptions.
        if (this.config != null) {
            timber.log.Timber.tag("TransactionManager").w("TransactionManager already initialized")
            return
        }

        this.config = config
        initServerClient()
        initPurchaseTracker()
        initAnalyticsPrefsTracker()
        subscribeToSyncEvents()
        subscribeToPurchases()
    }

    fun trackPurchase(event: PurchaseTrackingEvent) {
        // The event is stored as pending before the sync starts, so any verification result that
        // follows can be matched against it by PurchaseTracker.
        purchaseTracker.trackPurchase(event)
        syncTransactions()
    }

    fun setLdTrackId(ldTrackId: String) {
        prefs.setLdTrackId(ldTrackId)
    }

    fun verifyPurchases(purchases: List<PurchaseData>): Boolean {
        // Passes the list straight to the server client and returns its result; this requires init
        // first.
        return serverClient.sendPurchases(purchases)
    }

    internal fun getTransactionsController(): DataManager {
        return transactionsController
    }

    internal fun fetchPurchaseVerification(purchases: List<PurchaseData>): VerificationRequest {
        return serverClient.verifyPurchases(purchases)
    }
}
