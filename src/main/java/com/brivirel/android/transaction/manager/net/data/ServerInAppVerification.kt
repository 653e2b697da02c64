/*
 * Server answer for one in-app purchase. @Keep stops code shrinking from removing or renaming the
 * class and its members.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerInAppVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerInAppVerificationData?
) : ServerVerification
