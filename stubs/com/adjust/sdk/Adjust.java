// Stand-in for the Adjust SDK's Adjust facade (com.adjust.sdk): nothing is sent; no adid or attribution ever arrives.
package com.adjust.sdk;

public class Adjust {
    private static AdjustInstance defaultInstance;

    private Adjust() {
    }

    public static synchronized AdjustInstance getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new AdjustInstance();
        }
        return defaultInstance;
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        getDefaultInstance().onCreate(adjustConfig);
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void addSessionCallbackParameter(String key, String value) {
    }

    /** The adid comes from the Adjust server after the first session; with no server it stays null. */
    public static String getAdid() {
        return null;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
