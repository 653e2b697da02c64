// Stand-in for Millennial Media's MMSDK (com.millennialmedia): initialize() only records that it ran;
// no ad network is contacted and the consent/location settings are dropped.
package com.millennialmedia;

import android.app.Application;

public final class MMSDK {

    private static volatile boolean initialized;

    private MMSDK() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Application application) {
        initialized = true;
    }

    public static void setConsentRequired(boolean consentRequired) {
    }

    public static void setConsentData(String key, String value) {
    }

    public static void setLocationEnabled(boolean enabled) {
    }
}
