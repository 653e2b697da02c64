/*
 * Holds an API key and a secret key, which ApiKeysAdapter fills through package-private fields.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * Api keys.
 */
public class ApiKeys {

    @SerializedName("api_key")
    String apiKey;

    @SerializedName("api_secret_key")
    String apiSecretKey;
}
