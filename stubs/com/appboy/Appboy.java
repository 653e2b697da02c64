// Stand-in for the Appboy (Braze) SDK's Appboy facade (com.appboy): nothing is sent and no campaign is ever delivered.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;
import com.appboy.models.outgoing.AppboyProperties;

public class Appboy {
    private static Appboy instance;
    private static AppboyConfig config;
    private static boolean sdkDisabled;

    private final AppboyUser currentUser = new AppboyUser();

    private Appboy() {
    }

    public static synchronized boolean configure(Context context, AppboyConfig appboyConfig) {
        config = appboyConfig;
        return true;
    }

    /**
     * The flag is only held in memory and nothing here reads it, unlike Braze, where disableSdk
     * stops the SDK and the setting persists across app launches.
     */
    public static synchronized void enableSdk(Context context) {
        sdkDisabled = false;
    }

    public static synchronized void disableSdk(Context context) {
        sdkDisabled = true;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /**
     * The event is dropped, whereas Braze records it for upload to its servers.
     */
    public void logCustomEvent(String eventName, AppboyProperties properties) {
    }

    public void changeUser(String userId) {
        currentUser.userId = userId;
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }
}
