// Stand-in for Facebook's FacebookSdk (com.facebook): the SDK is never initialized, so callers that wait
// for it (the app-events sink) stay idle.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
