/*
 * Both fields are non-null; the in-app data class adds nothing beyond them.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * Purchase details the server sends for every purchase
 */
internal interface ServerVerificationData {
    val buyTime: Long
    val active: Boolean
}
