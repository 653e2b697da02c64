/*
 * Turns the interstitial JSON object into an InterConfigImpl by copying each present field into a
 * fresh builder, with fallbacks for the interval and per-session count.
 */
package com.ads.config.inter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class InterConfigDeserializer implements JsonDeserializer<InterConfigImpl> {

    // Reads the ad units of the "cached" block into the cached keys
    private void applyAdUnits(InterConfigImpl.Builder builder, JsonObject jsonCached) {
        // An absent field leaves that cached key null.
        if (jsonCached.has("phone_adunit")) {
            builder.setCachedPhoneKey(jsonCached.get("phone_adunit").getAsString());
        }

        if (jsonCached.has("tablet_adunit")) {
            builder.setCachedTabletKey(jsonCached.get("tablet_adunit").getAsString());
        }
    }

    @Override
    public InterConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        InterConfigImpl.Builder builder = new InterConfigImpl.Builder();

        JsonObject root = json.getAsJsonObject();
        if (root.has("enabled")) {
            // Only the integer 1 enables the config, so 0 or 2 disable it, and a missing field
            // keeps the builder default of true.
            builder.setEnabled(root.get("enabled").getAsInt() == 1);
        }

        if (root.has("phone_adunit")) {
            builder.setPhoneKey(root.get("phone_adunit").getAsString());
        }

        if (root.has("tablet_adunit")) {
            builder.setTabletKey(root.get("tablet_adunit").getAsString());
        }

        if (root.has("ads_shows_interval")) {
            // The multiplication is done in long, so 45 becomes 45000 ms; without the field the
            // interval is 30000 ms.
            builder.setAdsInterval(root.get("ads_shows_interval").getAsInt() * 1000L);  // Sec to Millis
        } else {
            builder.setAdsInterval(30000L);
        }

        if (root.has("ads_per_session")) {
            builder.setAdsPerSession(root.get("ads_per_session").getAsInt());
        } else {
            // With the field missing the count becomes 5, which overrides the constructor default
            // of 3.
            builder.setAdsPerSession(5);
        }

        if (root.has("cached")) {
            // If "cached" is present but not an object, Gson throws here.
            JsonObject jsonCached = root.getAsJsonObject("cached");
            applyAdUnits(builder, jsonCached);

            if (jsonCached.has("sessions_start_caching_delay")) {
                // The value is stored unconverted; without it the delay stays at the constructor
                // default of 3.
                builder.setCachingDelay(jsonCached.get("sessions_start_caching_delay").getAsInt());
            }
        }

        return builder.build();
    }
}
