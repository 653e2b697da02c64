/*
 * In-app details with buy time and an active flag, kept through code shrinking by @Keep.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerInAppVerificationData(
    override val buyTime: Long,
    override val active: Boolean
) : ServerVerificationData
