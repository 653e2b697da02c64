/*
 * Carries global app settings read from JSON: API key, secret key, server URL and a need-update
 * flag. AppConfigAdapter fills the package-private fields, and the getters return them unchanged.
 * The flag stays false when its key is absent.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * Global app parameters.
 */
public class AppConfig {

    @SerializedName("api_secret_key")
    String apiSecretKey;

    @SerializedName("api_key")
    String apiKey;

    @SerializedName("need_update_status")
    boolean needUpdateStatus;

    @SerializedName("server_url")
    String serverUrl;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    public boolean isNeedUpdateStatus() {
        return needUpdateStatus;
    }

    public String getServerUrl() {
        return serverUrl;
    }

}
