/*
 * Converts purchases along their path. A store Purchase becomes PurchaseData, PurchaseData becomes
 * a ProductEntity row and back, and the server's verification answer becomes the public
 * PurchasesVerification. bundleId is read from the purchase's original JSON packageName. Server
 * enums fall back to a default when a value is null or unknown. SkuDetails becomes ProductDetails
 * with a price in currency units and a period read from its ISO string.
 */
package com.brivirel.android.transaction.manager.mapper

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brivirel.android.transaction.manager.db.model.dbo.ProductEntity
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.InAppVerificationData
import com.brivirel.android.verification.data.Period
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import org.json.JSONObject

// Conversions between store purchases, stored rows, server answers and verification results.

internal fun toPurchaseData(purchase: Purchase, type: PurchaseType, sdkVersion: String?): PurchaseData = PurchaseData(
    productId = purchase.sku,
    type = type,
    purchaseToken = purchase.purchaseToken,
    orderId = purchase.orderId,
    bundleId = JSONObject(purchase.originalJson).optString("packageName", null),
    developerPayload = purchase.developerPayload,
    sdkVersion = sdkVersion
)

/** A new row is not verified yet, so it waits for the server as CANNOT_VERIFY. */
internal fun PurchaseData.toProductEntity(): ProductEntity = ProductEntity(
    productId = productId,
    type = type,
    purchaseToken = purchaseToken,
    orderId = orderId,
    bundleId = bundleId,
    developerPayload = developerPayload,
    existOnGoogle = existOnGoogle,
    sdkVersion = sdkVersion,
    validationStatus = Status.CANNOT_VERIFY,
    isActive = true
)

/**
 * existOnGoogle is carried back from the row, while validationStatus and isActive are dropped,
 * since PurchaseData has no field for them.
 */
internal fun ProductEntity.toPurchaseData(): PurchaseData = PurchaseData(
    productId = productId,
    type = type,
    purchaseToken = purchaseToken,
    orderId = orderId,
    bundleId = bundleId,
    developerPayload = developerPayload,
    sdkVersion = sdkVersion,
    existOnGoogle = existOnGoogle
)

/**
 * Only VALID and INVALID map directly; null or any other server value becomes CANNOT_VERIFY.
 */
internal fun toStatus(status: ServerValidationStatus?): Status = when (status) {
    ServerValidationStatus.VALID -> Status.VALID
    ServerValidationStatus.INVALID -> Status.INVALID
    else -> Status.CANNOT_VERIFY
}

/**
 * A null or unlisted server status counts as ACTIVE. For example, data without subscriptionStatus
 * yields ACTIVE.
 */
private fun toSubscriptionStatus(status: ServerSubscriptionStatus?): SubscriptionStatus = when (status) {
    ServerSubscriptionStatus.ON_HOLD -> SubscriptionStatus.ON_HOLD
    ServerSubscriptionStatus.ON_GRACE -> SubscriptionStatus.ON_GRACE
    ServerSubscriptionStatus.CANCELLED -> SubscriptionStatus.CANCELLED
    else -> SubscriptionStatus.ACTIVE
}

/**
 * isActive is false when the server sent no data. The remove flag is not carried into the result.
 */
private fun ServerSubscriptionVerification.toVerification(): SubscriptionVerification = SubscriptionVerification(
    productId = productId,
    validationStatus = toStatus(validationStatus),
    isActive = data?.active ?: false,
    data = data?.let {
        SubscriptionVerificationData(
            buyTime = it.buyTime,
            isTrial = it.isTrial,
            expirationTime = it.expirationTime,
            status = toSubscriptionStatus(it.subscriptionStatus)
        )
    }
)

/**
 * Same rules as for subscriptions. Only buyTime is kept in the data, and isActive defaults to
 * false without data.
 */
private fun ServerInAppVerification.toVerification(): InAppVerification = InAppVerification(
    productId = productId,
    validationStatus = toStatus(validationStatus),
    isActive = data?.active ?: false,
    data = data?.let { InAppVerificationData(buyTime = it.buyTime) }
)

/**
 * Missing lists become empty lists, so callers can loop without null checks. nextCheckTime is not
 * part of the result.
 */
internal fun ServerPurchaseVerificationResult.toPurchasesVerification(): PurchasesVerification = PurchasesVerification(
    subscriptions = subscriptions.orEmpty().map { it.toVerification() },
    inapps = inapps.orEmpty().map { it.toVerification() }
)

/** Reads an ISO 8601 period such as P1W, P1M, P3M, P6M or P1Y. */
private fun toPeriod(isoPeriod: String?): Period? = when (isoPeriod) {
    "P1W", "P7D" -> Period.WEEK
    "P1M" -> Period.MONTH
    "P3M" -> Period.THREE_MONTHS
    "P6M" -> Period.SIX_MONTHS
    "P1Y", "P12M" -> Period.YEAR
    else -> null
}

/**
 * Micros divide by 1,000,000 as a Double, so 4_990_000 gives 4.99. A period string not listed in
 * toPeriod, including null or empty, gives a null period.
 */
internal fun SkuDetails.toSkuDetailsInfo(): ProductDetails = ProductDetails(
    period = toPeriod(subscriptionPeriod),
    price = priceAmountMicros / 1_000_000.0,
    currency = priceCurrencyCode
)
