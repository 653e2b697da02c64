/*
 * Builds a GlobalConfigImpl from a JSON object by starting from the builder defaults and
 * overriding each field whose key is present. Flags count as true only when their value is the
 * number 1. The redirect delay is read in seconds and stored in milliseconds.
 */
package com.ads.config.global;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class GlobalConfigDeserializer implements JsonDeserializer<GlobalConfigImpl> {

    @Override
    public GlobalConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Because every key is optional, an empty object gives the defaults: location, viewability
        // and bidding on, redirect prevention and consent off, and a 10000 ms delay.
        GlobalConfigImpl.Builder builder = new GlobalConfigImpl.Builder();
        JsonObject object = json.getAsJsonObject();
        if (object.has("location")) {
            // Any number other than 1, including 2, counts as false.
            boolean enabled = object.get("location").getAsInt() == 1;
            builder.location(enabled);
        }
        if (object.has("viewability")) {
            boolean enabled = object.get("viewability").getAsInt() == 1;
            builder.viewability(enabled);
        }
        if (object.has("bidding")) {
            boolean enabled = object.get("bidding").getAsInt() == 1;
            builder.bidding(enabled);
        }
        if (object.has("prevent_auto_redirect")) {
            boolean enabled = object.get("prevent_auto_redirect").getAsInt() == 1;
            builder.preventAutoRedirect(enabled);
        }
        // For example, a JSON value of 5 becomes a delay of 5000 ms.
        if (object.has("prevent_auto_redirect_delay")) {
            // seconds to milliseconds
            long delay = object.get("prevent_auto_redirect_delay").getAsInt() * 1000;
            builder.preventAutoRedirectDelay(delay);
        }
        if (object.has("auto_redirect_webview_data")) {
            boolean enabled = object.get("auto_redirect_webview_data").getAsInt() == 1;
            builder.autoRedirectWebViewData(enabled);
        }
        if (object.has("should_show_consent")) {
            boolean shouldShowConsent = object.get("should_show_consent").getAsInt() == 1;
            builder.shouldShowConsent(shouldShowConsent);
        }
        return builder.build();
    }

}
