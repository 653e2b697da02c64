// Stand-in for the Appboy (Braze) SDK's AppboyProperties (com.appboy.models.outgoing): the properties of a custom event.
package com.appboy.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppboyProperties {
    private final Map<String, String> properties = new LinkedHashMap<>();

    public AppboyProperties() {
    }

    public AppboyProperties addProperty(String key, String value) {
        // Stored unchecked here; the SDK first validates the key.
        properties.put(key, value);
        return this;
    }
}
