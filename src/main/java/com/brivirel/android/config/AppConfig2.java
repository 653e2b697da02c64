/*
 * Gson maps the JSON keys "premium_configuration" and "keys" onto these package-private fields. A
 * key missing from the JSON leaves its field null.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * byKey picks an entry by premiumConfiguration, then looks up values in keys.
 */
public class AppConfig2 implements ConfigMarker {
    @SerializedName("premium_configuration")
    UserPlan premiumConfiguration;
    @SerializedName("keys")
    HashMap<String, String> keys;
}
