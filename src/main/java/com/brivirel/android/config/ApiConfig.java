/*
 * Holds three strings, an API key, an API secret key and a config URL, bound to the snake_case
 * JSON names in the annotations and read through plain getters.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class ApiConfig {
   @SerializedName("api_key")
   String apiKey;
   @SerializedName("api_secret_key")
   String apiSecretKey;
   @SerializedName("config_url")
   String configUrl;

   public String getApiKey() {
      return this.apiKey;
   }

   public String getApiSecretKey() {
      return this.apiSecretKey;
   }

   public String getConfigUrl() {
      return this.configUrl;
   }
}
