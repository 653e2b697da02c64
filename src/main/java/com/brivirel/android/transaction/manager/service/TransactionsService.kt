/*
 * Runs a background service that is only started, never bound: it connects to Play Billing, then
 * either verifies subscriptions or reports purchases in a coroutine launched on dataManager, and
 * stops itself when that run ends other than by cancellation. A failed run throws,
 * CoroutineExceptionLogger schedules a delayed retry on the shared mainHandler, and the retry
 * comes back through startService with a higher attempt number. Connection state, the
 * pending-repeat flag, the mode flag and the attempt counter are plain fields shared by the start
 * command, the billing callbacks and the coroutine. Callers enter through startStatusUpdate.
 */
package com.brivirel.android.transaction.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brivirel.android.ApplicationHolder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.core.TransactionManager2
import com.brivirel.android.transaction.manager.core.VerificationResultSender
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("DEPRECATION")
class TransactionsService : Service() {

    private lateinit var billingClient: BillingClient

    /**
     * Resolved on first use in checkPurchases; it is both the coroutine scope for each run and the
     * source of fetched purchases.
     */
    private val dataManager: DataManager by lazy {
        TransactionManager2.getTransactionsController()
    }

    private val purchasesListener = PurchasesUpdateListener()
    private val billingStateListener = BillingStateListener()

    private var checkJob: Job? = null

    /**
     * isConnecting stays true from startConnection until a successful setup; repeatPending records
     * a start that arrived while connected; updateStatus selects verify over trackPurchases;
     * attempt counts retries in one chain.
     */
    private var isConnecting = false
    private var repeatPending = false
    private var updateStatus = false
    private var attempt = 0

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Timber.tag(LOG_TAG)
            .d("TransactionsService: onCreate")
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(purchasesListener)
            .build()
    }

    override fun onDestroy() {
        Timber.tag(LOG_TAG)
            .d("TransactionsService: onDestroy")
        billingClient.endConnection()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // A null intent keeps the previous mode; a missing extra gives false, which selects
            // trackPurchases.
            updateStatus = it.extras?.getBoolean(EXTRA_UPDATE_STATUS) ?: false
        }

        when {
            // When already connected, no second connection is made: the running check is flagged
            // to repeat, the count is reset and queued retries are dropped, so a retry that
            // arrives here has its attempt number replaced by 0.
            billingClient.isReady -> {
                repeatPending = true
                attempt = 0
                cancelPendingAttempts()
                Timber.tag(LOG_TAG)
                    .d("TransactionsService is already connected. Repeat is scheduled.")
            }

            isConnecting ->
                Timber.tag(LOG_TAG)
                    .d("TransactionsService is already connecting to IAB")

            else -> {
                // Only retry intents carry an attempt; startStatusUpdate omits it, so a new chain
                // begins at 0.
                intent?.let {
                    attempt = it.getIntExtra(EXTRA_ATTEMPT_KEY, 0)
                }
                billingClient.startConnection(billingStateListener)
                isConnecting = true
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so mode and attempt are restored.
        return START_REDELIVER_INTENT
    }

    private fun cancelPendingAttempts() {
        // mainHandler lives in the companion, so this removes every retry queued on it.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * True when any subscription or in-app entry is CANNOT_VERIFY; empty lists give false.
     */
    private fun hasUnverifiedPurchases(purchasesVerification: PurchasesVerification): Boolean {
        val cannotVerifySubscription = purchasesVerification.subscriptions
            .firstOrNull { it.validationStatus == Status.CANNOT_VERIFY }
        val cannotVerifyInapp = purchasesVerification.inapps
            .firstOrNull { it.validationStatus == Status.CANNOT_VERIFY }
        return cannotVerifySubscription != null || cannotVerifyInapp != null
    }

    private fun checkPurchases() {
        // Only one run is tracked; a new call cancels the previous one, and a cancelled run does
        // not stop the service.
        checkJob?.cancel()

        val job = dataManager.launch(CoroutineExceptionLogger(this)) {
            if (updateStatus) {
                verify()
            } else {
                trackPurchases()
            }
        }
        // Completion with an ordinary exception also stops the service; a scheduled retry starts
        // it again through startService.
        job.invokeOnCompletion {
            if (it !is CancellationException) {
                stopSelf()
            }
        }
        checkJob = job
    }

    private fun scheduleNextAttempt() {
        cancelPendingAttempts()
        Timber.tag(LOG_TAG)
            .d("TransactionsService: scheduleNextAttempt $attempt")
        val sessionTracker = SessionTracker.getInstance()
        // Retries only while the app is in the foreground and attempt is below MAX_ATTEMPTS_COUNT:
        // attempt 0 schedules 1 after 2000 ms, attempt 2 schedules 3 after 15000 ms, attempt 10
        // ends the chain.
        if (sessionTracker.isForeground && attempt < MAX_ATTEMPTS_COUNT) {
            val nextAttempt = attempt + 1
            val delay = if (nextAttempt < SHORT_ATTEMPTS_COUNT)
                SHORT_ATTEMPTS_TIMEOUT
            else
                LONG_ATTEMPTS_TIMEOUT

            // The runnable holds its own copies of attempt and mode because this instance may be
            // destroyed before it fires.
            val repeatTask = RetryRunnable(attempt + 1, updateStatus)
            mainHandler.postDelayed(repeatTask, delay)
            Timber.tag(LOG_TAG)
                .d("TransactionsService: Next attempt is scheduled")
        } else {
            Timber.tag(LOG_TAG)
                .d("TransactionsService: App is not on screen or attempts count ended. Cancel attempts.")
        }
    }

    private fun trackPurchases() {
        Timber.tag(LOG_TAG)
            .d("TransactionsService: try to track purchases")

        // Null means nothing to send, so the run ends normally with no retry.
        val purchases = dataManager.fetchPurchasesIfChanged(billingClient)

        if (purchases != null) {
            val result = TransactionManager2.verifyPurchases(purchases)

            Timber.tag(LOG_TAG)
                .d("TransactionsService: result of track purchases $result")

            if (result) {
                dataManager.replacePurchases(purchases)
            }
            // Consumes a start that arrived during this run by launching another check.
            if (repeatPending) {
                repeatPending = false
                Timber.tag(LOG_TAG)
                    .d("TransactionsService: need repeat sending purchases")
                checkPurchases()
            }
            if (!result) {
                Timber.tag(LOG_TAG)
                    .d("TransactionsService: Repeat sending purchases: reason: failed request")
                // The exception reaches CoroutineExceptionLogger, which schedules the next
                // attempt.
                throw IllegalStateException("Repeat send purchases")
            }
        } else {
            Timber.tag(LOG_TAG)
                .d("TransactionsService: no need to track purchases")
        }
    }

    private suspend fun verify() {
        Timber.tag(LOG_TAG)
            .d("TransactionsService: try to verify purchases")

        // Null means no change, so verification is skipped and the run ends without a retry.
        val purchases = dataManager.fetchSubscriptionsIfChanged(billingClient)
        if (purchases != null) {
            val request = TransactionManager2.fetchPurchaseVerification(purchases)
            val result = dataManager.handleVerificationResult(billingClient, request, purchases)
            // Sending runs on Dispatchers.Default, and join keeps this run open until it finishes,
            // so the retry check below comes after the send.
            dataManager.launch(Dispatchers.Default) {
                VerificationResultSender.send(result)

                if (repeatPending) {
                    repeatPending = false
                    Timber.tag(LOG_TAG)
                        .d("TransactionsService: need repeat verification")
                    checkPurchases()
                }
            }.join()
            // Retries when the overall status is not VALID, or when it is VALID but any single
            // purchase is CANNOT_VERIFY.
            if (result.status != Status.VALID || result.purchasesVerification?.let { hasUnverifiedPurchases(it) } == true) {
                Timber.tag(LOG_TAG)
                    .d("TransactionsService: Repeat verification: reason: status = ${result.status.name} purchase has cannotVerifyStatus = ${result.purchasesVerification?.let { hasUnverifiedPurchases(it) } == true}")
                throw IllegalStateException("Repeat verification")
            }
        } else {
            Timber.tag(LOG_TAG)
                .d("TransactionsService: No need to verify purchases")
        }
    }

    private inner class BillingStateListener : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Timber.tag(LOG_TAG)
                .d("TransactionsService: filling setup finished, code: ${billingResult.responseCode}")
            // Other response codes start no check and leave isConnecting set.
            if (BillingResponseCode.OK == billingResult.responseCode) {
                isConnecting = false
                checkPurchases()
            }
        }

        override fun onBillingServiceDisconnected() {
            Timber.tag(LOG_TAG)
                .d("TransactionsService: billing disconnected")
            // Cancellation makes the completion handler skip stopSelf.
            checkJob?.cancel()
        }
    }

    private class RetryRunnable(
        private val attempt: Int,
        private val updateStatus: Boolean
    ) : Runnable {

        override fun run() {
            val sessionTracker = SessionTracker.getInstance()
            // Foreground is checked again when the runnable fires, since the app may have left the
            // screen during the delay.
            if (sessionTracker.isForeground) {
                startAttempt(attempt, updateStatus)
            } else {
                Timber.tag(LOG_TAG)
                    .d("TransactionsService: App is not on screen. Cancel attempts.")
            }
        }
    }

    private class CoroutineExceptionLogger(
        private val service: TransactionsService
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        /**
         * Installed in each run's launch context, so uncaught failures land here; cancellation
         * does not reach a CoroutineExceptionHandler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.tag(LOG_TAG)
                .d("TransactionsService: handle exception $exception")
            service.scheduleNextAttempt()
        }
    }

    /**
     * Purchase updates are not handled here.
     */
    private class PurchasesUpdateListener : PurchasesUpdatedListener {

        /**
         * Supplied to the builder in onCreate; purchases are read through dataManager instead.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) = Unit
    }

    companion object {
        private const val LOG_TAG = "TransactionManager"

        private const val SHORT_ATTEMPTS_TIMEOUT = 2L * 1000
        private const val LONG_ATTEMPTS_TIMEOUT = 15L * 1000
        private const val SHORT_ATTEMPTS_COUNT = 3
        private const val MAX_ATTEMPTS_COUNT = 10

        private const val EXTRA_ATTEMPT_KEY = "attempt"
        private const val EXTRA_UPDATE_STATUS = "update_status"

        /**
         * The no-argument Handler binds to the looper of the thread that first initialises the
         * companion, hence the deprecation suppression on the class.
         */
        private val mainHandler = Handler()

        /**
         * Used only by RetryRunnable to re-enter onStartCommand with the next attempt number and
         * the same mode.
         */
        private fun startAttempt(attempt: Int, updateStatus: Boolean) {
            val context = ApplicationHolder.instance.application
            val service = Intent(context, TransactionsService::class.java)
            service.putExtra(EXTRA_ATTEMPT_KEY, attempt)
            service.putExtra(EXTRA_UPDATE_STATUS, updateStatus)
            context.startService(service)
        }

        /**
         * Public entry point; no attempt extra is set, so a new connection counts from 0.
         */
        fun startStatusUpdate(updateStatus: Boolean) {
            val context = ApplicationHolder.instance.application
            val service = Intent(context, TransactionsService::class.java)
            service.putExtra(EXTRA_UPDATE_STATUS, updateStatus)
            context.startService(service)
        }
    }
}
