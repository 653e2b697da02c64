/*
 * Forwards each result straight to PurchaseStream.publish, so subscribers receive it on the
 * sending thread.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.verification.data.VerificationResult

/**
 * Hands a verification result to the purchase stream.
 */
internal object VerificationResultSender {

    fun send(result: VerificationResult) {
        PurchaseStream.publish(result)
    }
}
