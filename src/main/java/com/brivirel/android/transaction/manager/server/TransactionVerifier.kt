/*
 * Sends the app's purchases to the configured server, either for verification or for tracking
 * only. Both paths build the same request data from the DataMappers device and purchase mappings
 * plus a fresh random request id. That data is serialized with one lazily created Gson, passed
 * through BodyCipher.encrypt and POSTed as form fields via ApiClient. Verification replies are
 * decrypted and checked against the request's hash and error code, and their times are shifted
 * onto the local clock before being returned as a VerificationRequest. Exceptions are caught at
 * the two public entry points, which then return an empty VerificationRequest or false.
 */
package com.brivirel.android.transaction.manager.server

import com.brivirel.android.transaction.manager.core.TransactionConfig
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.mapper.CustomProperties
import com.brivirel.android.transaction.manager.mapper.DataMappers
import com.brivirel.android.transaction.manager.mapper.DeviceInfo
import com.brivirel.android.transaction.manager.mapper.Preferences
import com.brivirel.android.transaction.manager.mapper.PurchaseRecorder
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerificationRequestData
import com.brivirel.android.verification.data.Status
import com.google.gson.Gson
import okhttp3.Response
import okhttp3.FormBody
import okhttp3.Request
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

internal class TransactionVerifier(private val config: TransactionConfig,
                                   private val prefs: Preferences,
                                   private val deviceInfo: DeviceInfo,
                                   private val customProperties: CustomProperties) {

    /**
     * GsonFactory builds the Gson on the first serialization, and the same instance serves every
     * later request.
     */
    private val gsonLazy = lazy(GsonFactory)
    private val gson by gsonLazy

    private object GsonFactory : () -> Gson {
        override fun invoke(): Gson {
            return Gson()
        }
    }

    /**
     * Returns the parsed server verdict; any failure in building, sending or parsing is logged and
     * turned into a default VerificationRequest().
     */
    fun verifyPurchases(purchasesInfo: List<PurchaseData>): VerificationRequest {
        try {
            val data = buildRequestData(purchasesInfo)
            return verify(data)
        } catch (error: Exception) {
            Timber.tag(TAG).d("Verification failed ${error.message}")
        }

        return VerificationRequest()
    }

    /**
     * Posts to the track endpoint and reports only whether the HTTP status was successful; the
     * response body is not read.
     */
    fun sendPurchases(purchasesData: List<PurchaseData>): Boolean {
        try {
            val data = buildRequestData(purchasesData)
            return sendTrack(data)
        } catch (error: Exception) {
            Timber.tag(TAG).d("Send purchases request failed ${error.message}")
        }

        return false
    }

    private fun buildRequestData(purchasesData: List<PurchaseData>): ServerVerificationRequestData {

        val deviceData = DataMappers.toServerDeviceData(
                deviceInfo,
                config,
                prefs,
                customProperties
        )

        // Each request gets a new random UUID, so two calls with the same purchases still carry
        // different ids.
        val requestId = generateRequestId()

        // Capacity is preset to the input size, and the order of the input list is kept.
        val purchases = ArrayList<ServerPurchase>(purchasesData.size)
        purchasesData.forEach { data ->
            purchases.add(DataMappers.toServerPurchase(data))
        }

        return ServerVerificationRequestData(
                purchases,
                deviceData,
                requestId
        )
    }

    private fun sendTrack(data: ServerVerificationRequestData): Boolean {
        val json = gson.toJson(data)
        val request = buildRequest(json, "v2/google/track")
        val response = ApiClient.execute(request)

        return isSuccessful(response)
    }

    private fun isSuccessful(response: Response): Boolean {
        Timber.tag(TAG).d("Response: $response")
        return response.isSuccessful()
    }

    private fun verify(data: ServerVerificationRequestData): VerificationRequest {
        val json = gson.toJson(data)
        val request = buildRequest(json, "v2/google/verify")
        val response = ApiClient.execute(request)
        return parseResponse(data, response)
    }

    private fun buildRequest(json: String, url: String): Request {
        // The path is appended to config.serverUrl, with a slash added between them only when the
        // server URL lacks a trailing one.
        val resultUrl = joinUrl(config.serverUrl, url)

        Timber.tag(TAG).d("Request url: $resultUrl body: $json")

        // encrypt request body
        val encodedBody = BodyCipher.encrypt(json, config.secretKey, config.isRelease)

        // The form carries api_key, the encoded JSON under data, and the extra flag field that
        // buildBody adds when config.isRelease is false.
        val bodyBuilder = buildBody(config.apiKey, config.isRelease)
        bodyBuilder.add("data", encodedBody)

        val body = bodyBuilder.build()

        return Request.Builder().url(resultUrl).post(body).build()
    }

    private fun joinUrl(server: String, url: String): String {
        // Example: "base" plus "v2/google/verify" gives "base/v2/google/verify", and "base/" gives
        // the same result; a leading slash on the path is not trimmed.
        return if (server.endsWith("/")) {
            "$server$url"
        } else {
            "$server/$url"
        }
    }

    private fun buildBody(key: String, debug: Boolean): FormBody.Builder {
        val body = FormBody.Builder()
        body.add("api_key", key)

        if (!debug) {
            body.add("debag", "1")
        }

        return body
    }

    private fun parseResponse(data: ServerVerificationRequestData, response: Response): VerificationRequest {
        Timber.tag(TAG).d("Response: $response")

        // A non-2xx status or a missing body returns a default VerificationRequest() without
        // reading anything further.
        if (!response.isSuccessful()) {
            return VerificationRequest()
        }

        val body = response.body() ?: return VerificationRequest()

        // use closes the response body even on the early returns inside the block.
        body.use { body ->
            val content = body.string()

            // decrypt response body
            val jsonResult = BodyCipher.decrypt(content, config.secretKey, config.isRelease)

            Timber.tag(TAG).d("Response body: $jsonResult")

            val result = gson.fromJson(jsonResult, ServerResult::class.java).applyServerTime(response)
            // The hash check runs before the error check. A reply whose hash differs from the
            // request's is therefore recorded via PurchaseRecorder.onHashMismatch and reported as
            // Status.INVALID, whatever its error code.
            if (result.hash != data.hash) {
                PurchaseRecorder.onHashMismatch()
                return VerificationRequest(Status.INVALID)
            }

            // A nonzero error with a matching hash yields the default result, not INVALID.
            if (result.error != 0) {
                return VerificationRequest()
            }

            return VerificationRequest(Status.VALID, result.data)
        }
    }

    private fun ServerResult.applyServerTime(response: Response): ServerResult {
        // Without a Date header the result is returned unchanged.
        val dateHeader = response.header("date") ?: return this

        return try {
            // The HTTP date format is parsed with Locale.ENGLISH so that weekday and month names
            // match regardless of the device locale.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
            val serverDate = format.parse(dateHeader)
            // delta is server time minus device time, so subtracting it moves server timestamps
            // onto the device clock. Example: server 10:00:05 and device 10:00:00 give a delta of
            // 5000 ms, so a nextCheckTime of 1,000,000 becomes 995,000.
            val delta = serverDate.time - System.currentTimeMillis()

            copy(
                    data = data.copy(
                            nextCheckTime = data.nextCheckTime?.let { time -> time - delta },
                            subscriptions = adjustSubscriptionTimes(data.subscriptions, delta),
                            inapps = adjustInAppTimes(data.inapps, delta)
                    )
            )
        } catch (e: Exception) {
            // Any parse or copy failure falls back to the uncorrected result instead of failing
            // the verification.
            this
        }
    }

    /**
     * A null list stays null, and entries with null data pass through unchanged; otherwise both
     * buyTime and expirationTime are shifted by delta.
     */
    private fun adjustSubscriptionTimes(subs: List<ServerSubscriptionVerification>?, delta: Long): List<ServerSubscriptionVerification>? {
        return subs?.map {
            it.data?.let { data ->
                val newBuyDate = data.buyTime - delta
                val newExpirationDate = data.expirationTime - delta
                val newData = data.copy(
                        buyTime = newBuyDate,
                        expirationTime = newExpirationDate
                )
                it.copy(data = newData)
            } ?: it
        }
    }

    /**
     * Applies the same shift as adjustSubscriptionTimes, but in-app data carries only buyTime.
     */
    private fun adjustInAppTimes(inapps: List<ServerInAppVerification>?, delta: Long): List<ServerInAppVerification>? {
        return inapps?.map {
            it.data?.let { data ->
                val newBuyDate = data.buyTime - delta
                val newData = data.copy(buyTime = newBuyDate)
                it.copy(data = newData)
            } ?: it
        }
    }

    private fun generateRequestId(): String {
        return UUID.randomUUID().toString()
    }

    companion object {
        private const val TAG = "TransactionManager"
    }
}
