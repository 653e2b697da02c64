package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.verification.data.Status

/**
 * Outcome of one verification call. A call that got no usable answer could not verify anything.
 */
internal data class VerificationRequest(
    val status: Status = Status.CANNOT_VERIFY,
    val serverResult: ServerPurchaseVerificationResult? = null
)
