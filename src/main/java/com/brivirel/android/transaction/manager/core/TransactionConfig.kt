/*
 * Holds the transaction manager's settings as read-only values, except the verification listener,
 * which is read from Platforms each time.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.Platforms
import com.brivirel.android.extras.settings.ExtraSettings
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.selection.VerificationPicker

/**
 * Settings of the transaction manager, built by TransactionManager.initModule from the platforms
 * config. The verification listener is the one handed to Platforms.start.
 */
class TransactionConfig(
    val apiKey: String,
    val secretKey: String,
    val adjustToken: String?,
    val trackingEnabled: Boolean,
    val serverUrl: String,
    debug: Boolean,
    val needUpdateStatus: Boolean,
    val sdkSettings: ExtraSettings?,
    val verificationPicker: VerificationPicker
) {
    /**
     * Only the inverse of debug is kept; debug itself is not stored as a property.
     */
    val isRelease: Boolean = !debug

    /**
     * Read on every access, so it reflects the listener Platforms holds now rather than one
     * captured at construction.
     */
    val verificationListener: VerificationListener?
        get() = Platforms.verificationListener
}
