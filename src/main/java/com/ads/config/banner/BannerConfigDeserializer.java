/*
 * Turns a banner JSON object into a BannerConfigImpl through its Builder. Each recognised key
 * overrides one default, and every key is optional. The top level holds the on/off flag, the phone
 * and tablet ad units and the per-network refresh intervals. The nested "precache", "quick_banner"
 * and "a9" objects each go to a helper that fills the same builder. Times arrive in seconds and
 * are stored in milliseconds.
 */
package com.ads.config.banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class BannerConfigDeserializer implements JsonDeserializer<BannerConfigImpl> {

    // values are given in seconds and stored in milliseconds
    private Map<String, Long> parseIntervals(JsonObject intervals) {
        // Keys are copied as written, so their meaning depends on the reader: ad network values
        // for refresh intervals and country codes for the pre-cache and quick-banner maps.
        Map<String, Long> result = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : intervals.entrySet()) {
            // The long literal makes the product a long, so 30 becomes 30000L and large second
            // counts do not wrap as int arithmetic would.
            result.put(entry.getKey(), entry.getValue().getAsInt() * 1000L);
        }
        return result;
    }

    private void applyA9(BannerConfigImpl.Builder builder, JsonObject a9Object) {
        if (a9Object.has("enabled")) {
            // Only the number 1 turns A9 on; 0, 2 or any other number turns it off. If the key is
            // absent, a9Enabled keeps its false default.
            boolean enabled = a9Object.get("enabled").getAsInt() == 1;
            builder.a9Enabled(enabled);
        }
        if (a9Object.has("phone_slot")) {
            String slot = a9Object.get("phone_slot").getAsString();
            builder.phoneSlot(slot);
        }
        if (a9Object.has("tablet_slot")) {
            String slot = a9Object.get("tablet_slot").getAsString();
            builder.tabletSlot(slot);
        }
        if (a9Object.has("appkey")) {
            String key = a9Object.get("appkey").getAsString();
            builder.appKey(key);
        }
    }

    private void applyPrecache(final BannerConfigImpl.Builder builder, final JsonObject precacheObject) {
        if (precacheObject.has("enabled")) {
            // As with the other flags, only 1 counts as enabled, and an absent key keeps the
            // default of true.
            builder.preCache(precacheObject.get("enabled").getAsInt() == 1);
        }
        if (precacheObject.has("interval")) {
            // For example, "interval": 8 is stored as 8000 ms and replaces the 5000 ms default.
            builder.preCacheInterval(precacheObject.get("interval").getAsInt() * 1000L);
        }
        if (precacheObject.has("interval_by_country")) {
            // Per-country values take priority over the flat interval when the device's country is
            // present in this map.
            builder.preCacheIntervals(parseIntervals(precacheObject.getAsJsonObject("interval_by_country")));
        }
    }

    private void applyQuickBanner(final BannerConfigImpl.Builder builder, final JsonObject quickBannerObject) {
        if (quickBannerObject.has("enabled")) {
            builder.quickBanner(quickBannerObject.get("enabled").getAsInt() == 1);
        }
        if (quickBannerObject.has("phone_adunit")) {
            builder.quickBannerPhoneKey(quickBannerObject.get("phone_adunit").getAsString());
        }
        if (quickBannerObject.has("tablet_adunit")) {
            builder.quickBannerTabletKey(quickBannerObject.get("tablet_adunit").getAsString());
        }
        if (quickBannerObject.has("load_time_limit")) {
            // For example, "load_time_limit": 3 is stored as 3000 ms.
            builder.quickBannerLimit(quickBannerObject.get("load_time_limit").getAsInt() * 1000L);
        }
        if (quickBannerObject.has("load_time_limit_by_country")) {
            builder.quickBannerLimits(parseIntervals(quickBannerObject.getAsJsonObject("load_time_limit_by_country")));
        }
    }

    @Override
    public BannerConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The builder starts from the defaults in BannerConfigImpl, so an empty JSON object yields
        // an enabled config with pre-cache and quick banner on and no keys.
        BannerConfigImpl.Builder builder = new BannerConfigImpl.Builder();
        JsonObject object = json.getAsJsonObject();
        if (object.has("enabled")) {
            boolean enabled = object.get("enabled").getAsInt() == 1;
            builder.enabled(enabled);
        }
        if (object.has("phone_adunit")) {
            String key = object.get("phone_adunit").getAsString();
            builder.phoneKey(key);
        }
        if (object.has("tablet_adunit")) {
            String key = object.get("tablet_adunit").getAsString();
            builder.tabletKey(key);
        }
        if (object.has("custom_refresh_intervals")) {
            // Stored in milliseconds, so getRefreshInterval returns milliseconds for networks
            // listed here.
            builder.refreshIntervals(parseIntervals(object.getAsJsonObject("custom_refresh_intervals")));
        }
        // The sub-objects are applied after the top-level keys, but they set disjoint fields, so
        // the order does not change the result.
        if (object.has("precache")) {
            applyPrecache(builder, object.getAsJsonObject("precache"));
        }
        if (object.has("quick_banner")) {
            applyQuickBanner(builder, object.getAsJsonObject("quick_banner"));
        }
        if (object.has("a9")) {
            applyA9(builder, object.getAsJsonObject("a9"));
        }
        return builder.build();
    }
}
