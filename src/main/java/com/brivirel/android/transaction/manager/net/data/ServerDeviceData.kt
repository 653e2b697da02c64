package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * Device and attribution data sent with every request to the verification server
 */
@Keep
internal data class ServerDeviceData(
    val adjustUuid: String?,
    val adjustAdid: String?,
    val adjustAppToken: String?,
    val adjustSdkVersion: String?,
    val advertisingId: String?,
    val isAdTrackingLimited: Boolean,
    val trackingEnabled: Boolean,
    val ldTrackId: String?,
    val appVersion: String?,
    val packageName: String,
    val country: String?,
    val language: String?,
    val cpuAbi: String?,
    val deviceModel: String,
    val screenType: String?,
    val attributionId: String?,
    val buildDisplay: String,
    val platform: String,
    val osVersion: String,
    val libraryVersion: String,
    val customProperties: Map<String, String>
)
