package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * Decrypted answer of the verification server. hash repeats the request's hash; error is 0 on
 * success.
 */
@Keep
internal data class ServerResult(
    val hash: String,
    val error: Int,
    val data: ServerPurchaseVerificationResult
)
