/*
 * Keeps a local Room record of purchases in step with what the Google Play Billing client reports
 * and with a server's verification answer, and builds the verification result handed back to
 * callers. Callers use fetchPurchasesIfChanged or fetchSubscriptionsIfChanged to query the billing
 * client, compare with stored rows and decide whether anything needs verifying.
 * handleVerificationResult then either builds a result from the request status and stored
 * per-product overrides, or merges the server lists into the database, saves the next check time
 * and adds SKU details to valid entries. All state lives in one database created at construction
 * through a DatabaseFactory.
 */
package com.brivirel.android.transaction.manager.model

import android.content.Context
import androidx.room.Room
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
import com.brivirel.android.transaction.manager.db.model.dbo.CheckTimeEntity
import com.brivirel.android.transaction.manager.db.model.dbo.ProductEntity
import com.brivirel.android.transaction.manager.mapper.PurchaseRecorder
import com.brivirel.android.transaction.manager.mapper.Preferences
import com.brivirel.android.transaction.manager.mapper.toProductEntity
import com.brivirel.android.transaction.manager.mapper.toPurchaseData
import com.brivirel.android.transaction.manager.mapper.toPurchasesVerification
import com.brivirel.android.transaction.manager.mapper.toSkuDetailsInfo
import com.brivirel.android.transaction.manager.mapper.toStatus
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import app.util.log.Logger

/**
 * Acts as a CoroutineScope over the supplied context; the factory parameter lets another
 * TransactionManagerDatabase be supplied, and the default builds a Room database.
 */
internal class DataManager(
    context: Context,
    override val coroutineContext: CoroutineContext,
    private val prefs: Preferences,
    dbFactory: DatabaseFactory = DefaultDatabaseFactory()
) : CoroutineScope {

    /**
     * Created once per instance; every DAO call in this class goes through this object.
     */
    private val database: TransactionManagerDatabase = dbFactory.createDatabase(context)

    /**
     * Used when the request is not VALID or has no server result. A stored row with the same
     * productId supplies the status and active flag; without one, the request status and active =
     * true apply. Example: request CANNOT_VERIFY, subscription "a" with no row gives ("a",
     * CANNOT_VERIFY, true); a row holding VALID and false gives ("a", VALID, false).
     */
    private fun buildVerification(
        verificationRequest: VerificationRequest,
        purchases: List<PurchaseData>
    ): PurchasesVerification {
        val validSubscriptions = purchases
            .filter { it.type == PurchaseType.SUBSCRIPTION }
            .map { purchase ->
                val customStatus = database.purchaseDataDao().findByProductId(purchase.productId)

                SubscriptionVerification(
                    productId = purchase.productId,
                    validationStatus = customStatus?.validationStatus ?: verificationRequest.status,
                    isActive = customStatus?.isActive ?: true
                )
            }

        val validInapp = purchases
            .filter { it.type == PurchaseType.INAPP }
            .map { purchase ->
                val customStatus = database.purchaseDataDao().findByProductId(purchase.productId)

                InAppVerification(
                    productId = purchase.productId,
                    validationStatus = customStatus?.validationStatus ?: verificationRequest.status,
                    isActive = customStatus?.isActive ?: true
                )
            }
        return PurchasesVerification(
            subscriptions = validSubscriptions,
            inapps = validInapp
        )
    }

    /**
     * Returns null when the server sent no list. Server entries with no local match pass through
     * unchanged. An entry flagged for removal whose purchase the store no longer reports is
     * deleted and left out of the result.
     */
    private fun <T : ServerVerification> mergeServerVerifications(
        purchasesToCheck: List<ProductEntity>,
        serverPurchases: List<T>?
    ): List<T>? {
        // Entries are removed from this copy while the original list is iterated, so removals do
        // not disturb the loop.
        val purchasesForResult = serverPurchases?.toMutableList()
        serverPurchases?.forEach { purchase ->
            val match = purchasesToCheck.firstOrNull { it.productId == purchase.productId }
            match?.let { localPurchase ->
                when {
                    purchase.remove && !localPurchase.existOnGoogle -> {
                        // The row is deleted from the database as well as dropped from the
                        // returned list.
                        database.purchaseDataDao().delete(localPurchase)
                        purchasesForResult?.remove(purchase)
                    }
                    purchase.remove && localPurchase.existOnGoogle -> {
                        // the server flagged a purchase that the store still reports
                        PurchaseRecorder.recordRemoval(purchase.productId)
                        // After the removal is recorded, the entry is still updated and stays in
                        // the result.
                        updateEntity(purchase, localPurchase)
                    }
                    else -> updateEntity(purchase, localPurchase)
                }
            }
        }
        return purchasesForResult
    }

    /**
     * Takes the server status and keeps the local active flag when the server sends no data. The
     * resulting copy is then stored with update.
     */
    private fun updateEntity(
        serverVerification: ServerVerification,
        localPurchase: ProductEntity
    ) {
        val active = serverVerification.data?.active ?: localPurchase.isActive
        // The copy changes only validationStatus and isActive; productId and every other column
        // come from the stored row.
        with(
            localPurchase.copy(
                validationStatus = toStatus(serverVerification.validationStatus),
                isActive = active
            )
        ) {
            database.purchaseDataDao().update(this)
        }
    }

    /**
     * The table holds at most one row: it is cleared first, so a null time leaves it empty and
     * fetchSubscriptionsIfChanged then never triggers on time.
     */
    private fun saveNextCheckTime(nextCheckTime: Long?) {
        database.nextTimeToCheckDao().deleteAll()
        nextCheckTime?.let {
            database.nextTimeToCheckDao().insert(
                CheckTimeEntity(nextTimeToCheck = it)
            )
        }
    }

    /**
     * Only purchases in the PURCHASED state are kept, so pending ones never reach the database or
     * the server. sdkVersion is the fixed string when the sku matches the productId held in
     * prefs.storedPurchase, otherwise the value from a stored row, or null when no row exists.
     */
    private fun collectPurchases(
        purchases: List<Purchase>,
        result: MutableList<PurchaseData>,
        type: PurchaseType
    ) {
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchase ->
                val sdkVersion: String? =
                    if (prefs.storedPurchase?.productId == purchase.sku)
                        "2.4.0"
                    else
                        database.purchaseDataDao().findByProductId(purchase.sku)?.sdkVersion

                // Results are appended to the caller's list, so queryPurchases yields
                // subscriptions first, then in-apps.
                result.add(toPurchaseData(purchase, type, sdkVersion))
            }
    }

    /**
     * New products are inserted. Every stored record goes to updateAll: if it is still reported,
     * it is refreshed from the reported purchase and marked as existing on the store, otherwise it
     * is marked as gone from the store.
     */
    private fun syncPurchases(purchases: List<PurchaseData>) {
        database.purchaseDataDao().apply {
            // Read once before any write, so both lists below are computed from the same snapshot.
            val storedPurchases = getAllPurchases()

            val new = purchases.filter { purchase ->
                storedPurchases.none { it.productId == purchase.productId }
            }.map { purchase ->
                purchase.toProductEntity()
            }

            // Every stored row produces exactly one entry. Example: stored A and B, reported B and
            // C gives insert C, update A with existOnGoogle = false and B refreshed with
            // existOnGoogle = true.
            val obsolete = storedPurchases.map { purchase ->
                val actual = purchases.find { purchase.productId == it.productId }
                actual?.let {
                    purchase.copy(
                        existOnGoogle = true,
                        productId = it.productId,
                        type = it.type,
                        developerPayload = it.developerPayload,
                        purchaseToken = it.purchaseToken,
                        orderId = it.orderId,
                        bundleId = it.bundleId
                    )
                } ?: purchase.copy(existOnGoogle = false)
            }

            // The update list is built from the snapshot, so it never contains the rows inserted
            // here.
            insertAll(new)
            updateAll(obsolete)
        }
    }

    /**
     * Queries subscriptions and then in-apps synchronously through BillingClient.queryPurchases
     * and logs both raw lists before filtering.
     */
    private fun queryPurchases(billingClient: BillingClient): List<PurchaseData> {
        val newPurchases = mutableListOf<PurchaseData>()

        val subscriptionsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        Logger.tag("TransactionManager").d("subscriptions on Google ${subscriptionsResult.purchasesList}")
        val inAppsResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        Logger.tag("TransactionManager").d("inapps on Google ${inAppsResult.purchasesList}")

        subscriptionsResult.purchasesList?.let { // list can be null
            collectPurchases(it, newPurchases, PurchaseType.SUBSCRIPTION)
        }
        inAppsResult.purchasesList?.let { // list can be null
            collectPurchases(it, newPurchases, PurchaseType.INAPP)
        }

        return newPurchases
    }

    /**
     * The BillingResult is not examined; only the list is passed on, so a null list reaches
     * querySkuDetails as null.
     */
    private class SkuDetailsListener(private val continuation: Continuation<List<SkuDetails>?>) :
        SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
            continuation.resume(skuDetailsList)
        }
    }

    /**
     * Suspends the caller until the listener resumes the continuation with the SKU details list.
     */
    private suspend fun querySkuDetails(
        billingClient: BillingClient,
        params: SkuDetailsParams
    ) = suspendCoroutine<List<SkuDetails>?> { continuation ->
        val skuDetailsListener = SkuDetailsListener(continuation)
        billingClient.querySkuDetailsAsync(params, skuDetailsListener)
    }

    /**
     * Public entry point. The server path runs only when the status is VALID and a server result
     * exists; VALID with a null server result still takes the local path. billingClient is used
     * only on the server path and purchases only on the local one.
     */
    suspend fun handleVerificationResult(
        billingClient: BillingClient,
        verificationRequest: VerificationRequest,
        purchases: List<PurchaseData>
    ): VerificationResult {
        val serverResult = verificationRequest.serverResult
        return when {
            verificationRequest.status != Status.VALID || serverResult == null -> {
                val result = buildVerification(verificationRequest, purchases)
                VerificationResult(verificationRequest.status, result)
            }
            else -> {
                val result = processServerResult(billingClient, serverResult)
                VerificationResult(Status.VALID, result)
            }
        }
    }

    private suspend fun processServerResult(
        billingClient: BillingClient,
        serverResult: ServerPurchaseVerificationResult
    ): PurchasesVerification {
        // The next check time is stored before any list is merged.
        saveNextCheckTime(serverResult.nextCheckTime)
        // One snapshot of all stored rows is read here and passed to both merges.
        with(database.purchaseDataDao().getAllPurchases()) {
            val inapps = mergeServerVerifications(
                this,
                serverResult.inapps
            )

            val subscriptions = mergeServerVerifications(
                this,
                serverResult.subscriptions
            )

            // Rebuilt so the converted result contains only the merged lists, with the server's
            // next check time carried over.
            val forResult = ServerPurchaseVerificationResult(
                subscriptions = subscriptions,
                inapps = inapps,
                nextCheckTime = serverResult.nextCheckTime
            )
            val verificationResult = forResult.toPurchasesVerification()
            return prepareResult(billingClient, verificationResult)
        }
    }

    /**
     * Subscriptions are enriched before in-apps; the two SKU queries run one after the other.
     */
    private suspend fun prepareResult(
        billingClient: BillingClient,
        verificationResult: PurchasesVerification
    ): PurchasesVerification {
        val forResult = PurchasesVerification(
            subscriptions = loadSkuDetailsForSubscriptionsResult(
                billingClient,
                verificationResult.subscriptions
            ),
            inapps = loadSkuDetailsForInAppsResult(
                billingClient,
                verificationResult.inapps
            )
        )
        return forResult
    }

    /**
     * Requests details for every in-app product ID, valid or not. If the listener returns null,
     * the list comes back unchanged.
     */
    private suspend fun loadSkuDetailsForInAppsResult(
        billingClient: BillingClient,
        inapps: List<InAppVerification>
    ): List<InAppVerification> {
        val inAppSkuDetailsParams = SkuDetailsParams
            .newBuilder()
            .apply {
                val skuList = mutableListOf<String>()
                inapps.forEach { skuList.add(it.productId) }
                setSkusList(skuList)
                setType(BillingClient.SkuType.INAPP)
            }.build()

        val skuPurchases = querySkuDetails(billingClient, inAppSkuDetailsParams)
            ?: return inapps

        // Only VALID entries get product details, and they get null when no SkuDetails matches.
        // Example: "x" VALID and "y" CANNOT_VERIFY with details only for "x" gives "x" with
        // product info and "y" untouched.
        return inapps.map { purchaseResult ->
            if (purchaseResult.validationStatus == Status.VALID) {
                val sku = skuPurchases.find { it.sku == purchaseResult.productId }
                purchaseResult.copy(
                    product = sku?.let { skuDetails ->
                        skuDetails.toSkuDetailsInfo()
                    }
                )
            } else {
                purchaseResult
            }

        }
    }

    /**
     * Same steps as the in-app version, but the query uses the SUBS type and the list holds
     * subscriptions.
     */
    private suspend fun loadSkuDetailsForSubscriptionsResult(
        billingClient: BillingClient,
        subscriptions: List<SubscriptionVerification>
    ): List<SubscriptionVerification> {
        val subscriptionSkuDetailsParams = SkuDetailsParams
            .newBuilder()
            .apply {
                val skuList = mutableListOf<String>()
                subscriptions.forEach { skuList.add(it.productId) }
                setSkusList(skuList)
                setType(BillingClient.SkuType.SUBS)
            }.build()

        val skuPurchases =
            querySkuDetails(billingClient, subscriptionSkuDetailsParams) ?: return subscriptions

        return subscriptions.map { purchaseResult ->
            if (purchaseResult.validationStatus == Status.VALID) {
                val sku = skuPurchases.find { it.sku == purchaseResult.productId }
                purchaseResult.copy(
                    product = sku?.let { skuDetails ->
                        skuDetails.toSkuDetailsInfo()
                    }
                )
            } else {
                purchaseResult
            }

        }
    }

    /**
     * Reads only and never writes. It returns null when the store reports nothing or when the
     * reported list equals the stored valid rows. List equality is used, so order matters as well
     * as the elements.
     */
    fun fetchPurchasesIfChanged(
        billingClient: BillingClient
    ): List<PurchaseData>? {
        val newPurchases = queryPurchases(billingClient)
        val oldPurchases = database.purchaseDataDao().getValidPurchases().map { it.toPurchaseData() }
        return when {
            newPurchases.isNotEmpty() && newPurchases != oldPurchases -> newPurchases
            else -> null
        }
    }

    /**
     * Clearing first removes every earlier row, including any stored status that buildVerification
     * would use as an override; the new rows hold whatever toProductEntity gives.
     */
    fun replacePurchases(purchases: List<PurchaseData>) {
        database.purchaseDataDao().clearTable()
        database.purchaseDataDao().insertAll(purchases.map { it.toProductEntity() })
    }

    /**
     * The order matters: valid rows are read before syncPurchases and again after it, and a
     * difference between the two reads shows that the store's report changed the stored data.
     * Unlike fetchPurchasesIfChanged, this writes to the database on every call.
     */
    fun fetchSubscriptionsIfChanged(
        billingClient: BillingClient
    ): List<PurchaseData>? {
        val newValidSubscriptions = queryPurchases(billingClient)
        val purchases = database.purchaseDataDao().getValidPurchases()

        syncPurchases(newValidSubscriptions)
        val purchasesToCheck = database.purchaseDataDao().getValidPurchases()
        val nextCheckTime = database.nextTimeToCheckDao().get()

        // check again when something is unverified, the stored purchases changed or the check time has passed
        val shouldCheck =
            purchasesToCheck.any { it.validationStatus == Status.CANNOT_VERIFY } || purchases != purchasesToCheck ||
                (nextCheckTime != null && nextCheckTime.nextTimeToCheck < System.currentTimeMillis())
        // Returns null when no valid rows remain after syncing, even if a check would otherwise be
        // due; a missing check time never makes shouldCheck true on its own.
        return when {
            purchasesToCheck.isNotEmpty() && shouldCheck -> purchasesToCheck.map { it.toPurchaseData() }
            else -> null
        }
    }

    /**
     * Lets callers supply the database instance in place of the default Room builder.
     */
    interface DatabaseFactory {
        fun createDatabase(context: Context): TransactionManagerDatabase
    }

    class DefaultDatabaseFactory : DatabaseFactory {
        override fun createDatabase(context: Context): TransactionManagerDatabase {
            // Builds a Room database from the given context with TransactionManagerDatabase as the
            // schema and a fixed file name.
            return Room.databaseBuilder(
                context,
                TransactionManagerDatabase::class.java, "transaction_manager_database"
            )
                .build()
        }
    }

}
