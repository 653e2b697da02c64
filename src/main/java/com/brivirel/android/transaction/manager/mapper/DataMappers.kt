/*
 * Builds the request parts sent to the verification server. Device data is assembled from
 * DeviceInfo, TransactionConfig, Preferences and CustomProperties, and a stored PurchaseData is
 * converted into a ServerPurchase.
 */
package com.brivirel.android.transaction.manager.mapper

import com.brivirel.android.transaction.manager.core.TransactionConfig
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerDeviceData
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType

/**
 * Builds the request parts sent to the verification server.
 */
internal object DataMappers {

    /**
     * Only adjustAppToken and trackingEnabled come from the config, and ldTrackId comes from
     * prefs, staying null until setLdTrackId has run. customProperties is a copy taken now, so
     * later puts don't change this request.
     */
    fun toServerDeviceData(
        deviceInfo: DeviceInfo,
        config: TransactionConfig,
        prefs: Preferences,
        customProperties: CustomProperties
    ): ServerDeviceData = ServerDeviceData(
        adjustUuid = deviceInfo.uuid,
        adjustAdid = deviceInfo.adid,
        adjustAppToken = config.adjustToken,
        adjustSdkVersion = deviceInfo.sdkVersion,
        advertisingId = deviceInfo.advertisingId,
        isAdTrackingLimited = deviceInfo.isAdTrackingLimited(),
        trackingEnabled = config.trackingEnabled,
        ldTrackId = prefs.ldTrackId,
        appVersion = deviceInfo.appVersion,
        packageName = deviceInfo.getPackageName(),
        country = deviceInfo.getCountry(),
        language = deviceInfo.getLanguage(),
        cpuAbi = deviceInfo.getCpuAbi(),
        deviceModel = deviceInfo.getDeviceModel(),
        screenType = deviceInfo.getScreenType(),
        attributionId = deviceInfo.getAttributionId(),
        buildDisplay = deviceInfo.getBuildDisplay(),
        platform = deviceInfo.getPlatform(),
        osVersion = deviceInfo.getOsVersion(),
        libraryVersion = deviceInfo.getLibraryVersion(),
        customProperties = customProperties.asMap()
    )

    /**
     * Only SUBSCRIPTION maps to the server's SUBSCRIPTION; every other type is sent as INAPP.
     * Arguments are positional, so their order must match the ServerPurchase constructor.
     */
    fun toServerPurchase(data: PurchaseData): ServerPurchase = ServerPurchase(
        if (data.type == PurchaseType.SUBSCRIPTION) ServerPurchaseType.SUBSCRIPTION else ServerPurchaseType.INAPP,
        data.purchaseToken,
        data.orderId,
        data.productId,
        data.bundleId,
        data.developerPayload,
        data.sdkVersion,
        data.existOnGoogle
    )
}
