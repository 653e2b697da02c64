/*
 * Gathers device, locale, app and attribution values, which TransactionVerifier hands to
 * DataMappers.toServerDeviceData along with its config and preferences. The values come from
 * Android Build constants, the app's resource Configuration, PackageManager, Google Play services
 * advertising info and the Adjust SDK. The locale-based getters and getScreenType share one
 * Configuration that is read lazily on first use. The Adjust uuid is read by reflection from the
 * live Adjust objects, falling back to the state Adjust saved to storage. Getters that can fail
 * catch the exception, log most of them with Timber and return null (false for ad tracking), so
 * callers must handle missing values.
 */
package com.brivirel.android.transaction.manager.mapper

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import timber.log.Timber
import java.lang.reflect.Field
import java.util.Locale

internal class DeviceInfo(private val context: Context) {

    /**
     * The Configuration is fetched once, on the first access from locale or getScreenType, and the
     * same object is reused afterward.
     */
    private val configurationLazy = lazy {
        context.resources.configuration
    }

    /**
     * Searches the class and then each superclass for a declared field, because getDeclaredField
     * ignores inherited fields; once the chain reaches a class with no superclass, the original
     * NoSuchFieldException is rethrown to the caller.
     */
    private fun findField(clazz: Class<*>, fieldName: String): Field {
        try {
            return clazz.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            // look the field up in the superclass chain
            val superclass = clazz.superclass ?: throw e
            return findField(superclass, fieldName)
        }

    }

    /**
     * Follows three private fields by reflection: the default AdjustInstance's activityHandler,
     * that handler's activityState, and the state's uuid. Any failure along the way, such as a
     * renamed field, a null link or a non-String value, is logged and yields null.
     */
    private val uuidFromAdjust: String?
        get() {
            try {
                val instance = Adjust.getDefaultInstance()
                var field = findField(AdjustInstance::class.java, "activityHandler")
                field.isAccessible = true
                val activityHandler = field.get(instance)
                field = findField(ActivityHandler::class.java, "activityState")
                field.isAccessible = true
                val activityState = field.get(activityHandler)
                field = findField(ActivityState::class.java, "uuid")
                field.isAccessible = true
                return field.get(activityState) as String
            } catch (error: Exception) {
                Timber.w(error)
            }

            return null
        }

    /**
     * Reads the ActivityState object that Adjust saved under this file name via Util.readObject
     * and pulls its uuid field by reflection. A null read returns null without logging, while
     * exceptions are logged and also return null.
     */
    private val uuidFromStorage: String?
        get() {
            try {
                val activityState = Util.readObject(context, "AdjustIoActivityState", "Activity state", ActivityState::class.java)
                if (activityState != null) {
                    val field = findField(ActivityState::class.java, "uuid")
                    field.isAccessible = true
                    return field.get(activityState) as String
                }
            } catch (e: Exception) {
                Timber.w(e)
            }

            return null
        }

    private val configuration
        get() = configurationLazy.value

    private val locale: Locale?
        get() {
            // On API 24 and up the first entry of the locale list is used; an empty list, or an
            // older API, falls back to the single deprecated configuration.locale.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales?.let {
                    if (it.size() > 0) it.get(0) else null
                }
            } else {
                null
            }

            return locale ?: configuration.locale
        }

    /**
     * Adjust uuid.
     */
    val uuid: String?
        get() {
            // The live in-memory uuid is preferred, and the stored state is read only when the
            // reflective lookup gives null.
            val adjustUuid = uuidFromAdjust
            return adjustUuid ?: uuidFromStorage
        }

    /**
     * Adjust ad id.
     */
    val adid: String?
        get() = Adjust.getAdid()

    /**
     * Sdk version.
     */
    val sdkVersion: String?
        get() {
            try {
                return SDK_VERSION
            } catch (e: Exception) {
                Timber.w(e)
            }

            return null
        }

    /**
     * Ad id.
     */
    val advertisingId: String?
        get() {
            // getAdvertisingIdInfo blocks while it talks to Google Play services and throws when
            // called on the main thread, so callers need a background thread; any exception here
            // becomes null.
            try {
                val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                return advertisingInfo.id
            } catch (e: Exception) {
                Timber.w(e)
            }

            return null
        }

    /**
     * Application version name.
     */
    val appVersion: String?
        get() {
            try {
                // Flags 0 asks for no extra package data; an unknown package name returns null
                // without logging.
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                return info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }

            return null
        }

    /**
     * Country ISO 3166 alpha-2.
     */
    fun getCountry(): String? = locale?.country

    /**
     * Get device cpu abi.
     */
    fun getCpuAbi(): String? {
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI; below API 21 the
        // empty array sends the code to the legacy Build.CPU_ABI.
        val abis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Build.SUPPORTED_ABIS
        } else {
            emptyArray()
        }

        return if (!abis.isNullOrEmpty()) abis[0] else Build.CPU_ABI
    }

    /**
     * Device friendly name.
     */
    fun getDeviceModel(): String = Build.MODEL

    /**
     * Phone or tablet.
     */
    fun getScreenType(): String? {
        // Masking keeps only the size bits. For example, SCREENLAYOUT_SIZE_LARGE maps to "tablet",
        // NORMAL maps to "phone", and UNDEFINED maps to null.
        val type = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (type == Configuration.SCREENLAYOUT_SIZE_SMALL
            || type == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            "phone"
        } else if (type == Configuration.SCREENLAYOUT_SIZE_LARGE
            || type == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            "tablet"
        } else null
    }

    /**
     * Facebook attribution id.
     */
    fun getAttributionId(): String? {
        try {
            val contentUri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
            val projection = arrayOf("aid")
            // Queries the single "aid" column from the content provider at the fixed URI; a null
            // cursor or an empty result gives null.
            val cursor = context.contentResolver.query(contentUri, projection, null, null, null) ?: return null
            if (!cursor.moveToFirst()) {
                cursor.close()
                return null
            }
            // The cursor is closed on both the empty path and this success path before returning.
            val id = cursor.getString(cursor.getColumnIndex("aid"))
            cursor.close()
            return id
        } catch (e: Exception) {
            // ignore
        }

        return null
    }


    /**
     * Build display name.
     */
    fun getBuildDisplay(): String = Build.DISPLAY

    /**
     * System language ISO 639-1.
     */
    fun getLanguage(): String? = locale?.language

    /**
     * System platform.
     */
    fun getPlatform(): String = "android"

    /**
     * OS version.
     */
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * App package name.
     */
    fun getPackageName(): String = context.packageName

    /**
     * Library version.
     */
    fun getLibraryVersion(): String = LIBRARY_VERSION

    /**
     * Limit ad tracking enabled.
     */
    fun isAdTrackingLimited(): Boolean {
        // Makes its own advertising-info lookup, separate from advertisingId, and reports false
        // when the lookup fails, so an error reads the same as tracking not being limited.
        try {
            val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            return advertisingInfo.isLimitAdTrackingEnabled
        } catch (e: Exception) {
            Timber.w(e)
        }

        return false
    }

    /**
     * Fixed version strings reported by sdkVersion and getLibraryVersion.
     */
    companion object {
        private const val SDK_VERSION = "android4.17.0"
        private const val LIBRARY_VERSION = "2.4.0"
    }
}
