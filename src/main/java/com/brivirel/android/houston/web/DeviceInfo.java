/*
 * Gathers app and device facts for requests. Package name and version are read at construction and
 * the advertising id on request, while locale, model and OS release are read on each call. Fields
 * stay null or zero until filled.
 */
package com.brivirel.android.houston.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

class DeviceInfo {
    private long versionCode;
    private String versionName;
    private String advertisingId;
    private String bundleId;

    DeviceInfo(Context context) {
        // If the package lookup fails, bundleId is already set, but versionName stays null and
        // versionCode stays 0.
        try {
            PackageManager manager = context.getPackageManager();
            bundleId = context.getPackageName();
            PackageInfo info = manager.getPackageInfo(bundleId, 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Blocks on Play services, so it must run off the main thread. If ad tracking is limited it
     * throws, and advertisingId keeps its earlier value.
     */
    void loadAdvertisingId(Context context) throws Exception {
        AdvertisingIdClient.Info advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        if (advertisingInfo.isLimitAdTrackingEnabled()) {
            throw new Exception("LimitAdTrackingEnabled");
        } else {
            advertisingId = advertisingInfo.getId();
        }
    }

    String getBundleId() {
        return bundleId;
    }

    long getVersionCode() {
        return versionCode;
    }

    String getVersionName() {
        return versionName;
    }

    String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    String getModel() {
        return Build.MODEL;
    }

    String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    String getLanguage() {
        // Returns the full locale string, such as "en_US", not only the language.
        return Locale.getDefault().toString();
    }

    String getSdkVersion() {
        return "2.4.0";
    }

}
