/*
 * Holds one app-wide serialized PublishSubject. publish reaches only current subscribers, with no
 * replay, and toSerialized lets several threads publish safely.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries every verification result to the parts of the manager that react to it.
 */
internal object PurchaseStream {

    private val results = PublishSubject.create<VerificationResult>().toSerialized()

    fun observeVerificationResults(): Observable<VerificationResult> = results

    fun publish(result: VerificationResult) {
        results.onNext(result)
    }
}
