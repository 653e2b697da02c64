// Stand-in for the Appboy (Braze) SDK's AppboyUser (com.appboy): keeps its custom attributes in memory only.
package com.appboy;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {
    String userId;
    private final Map<String, String> customAttributes = new HashMap<>();

    AppboyUser() {
    }

    public synchronized boolean setCustomUserAttribute(String key, String value) {
        customAttributes.put(key, value);
        return true;
    }
}
