/*
 * Holds the "braze" section's sender id and its debug and production API keys as strings, which
 * BrazeConfigTypeAdapter fills and writes back; absent keys leave nulls.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class BrazeConfig {
    @SerializedName("fcm_sender_id")
    String fcmSenderId;
    @SerializedName("api_key_debug")
    String apiKeyDebug;
    @SerializedName("api_key_prod")
    String apiKeyProd;

    public String getApiKeyDebug() {
        return apiKeyDebug;
    }

    public String getApiKeyProd() {
        return apiKeyProd;
    }

    public String getFcmSenderId() {
        return fcmSenderId;
    }
}
