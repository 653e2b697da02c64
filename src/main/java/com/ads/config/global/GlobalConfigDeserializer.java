package com.ads.config.global;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Turns a global JSON object into GlobalConfigImpl. Omitted keys keep the field defaults, and flag
 * keys enable only when their value is exactly 1.
 */
class GlobalConfigDeserializer implements JsonDeserializer<GlobalConfigImpl> {

    @Override
    public GlobalConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GlobalConfigImpl.Builder builder = new GlobalConfigImpl.Builder();
        JsonObject object = json.c();
        if (object.d("location")) {
            boolean enabled = object.c("location").a() == 1;
            builder.location(enabled);
        }
        if (object.d("viewability")) {
            boolean enabled = object.c("viewability").a() == 1;
            builder.viewability(enabled);
        }
        if (object.d("bidding")) {
            boolean enabled = object.c("bidding").a() == 1;
            builder.bidding(enabled);
        }
        if (object.d("prevent_auto_redirect")) {
            boolean enabled = object.c("prevent_auto_redirect").a() == 1;
            builder.preventAutoRedirect(enabled);
        }
        // A value of 3 becomes a 3000 ms delay. Without this key the delay stays 10000 ms.
        if (object.d("prevent_auto_redirect_delay")) {
            // seconds to milliseconds
            long delay = object.c("prevent_auto_redirect_delay").a() * 1000;
            builder.preventAutoRedirectDelay(delay);
        }
        if (object.d("auto_redirect_webview_data")) {
            boolean enabled = object.c("auto_redirect_webview_data").a() == 1;
            builder.autoRedirectWebViewData(enabled);
        }
        if (object.d("should_show_consent")) {
            boolean shouldShowConsent = object.c("should_show_consent").a() == 1;
            builder.shouldShowConsent(shouldShowConsent);
        }
        return builder.build();
    }

}
