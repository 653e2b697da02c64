package com.ads.config.banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a banner JSON object into BannerConfigImpl. Each key only replaces the builder default
 * when its d check passes, so omitted keys keep the field defaults.
 */
class BannerConfigDeserializer implements JsonDeserializer<BannerConfigImpl> {

    // values are given in seconds and stored in milliseconds
    private Map<String, Long> parseIntervals(JsonObject intervals) {
        // An empty JSON object gives an empty map, and lookups then fall back to the single value,
        // the same as having no map at all.
        Map<String, Long> result = new HashMap<>();
        // Each entry is converted from seconds to milliseconds. For example {"US": 30} becomes
        // "US" -> 30000.
        for (Map.Entry<String, JsonElement> entry : intervals.j()) {
            // The 1000L literal keeps the product in long arithmetic.
            result.put(entry.getKey(), entry.getValue().a() * 1000L);
        }
        return result;
    }

    private void applyA9(BannerConfigImpl.Builder builder, JsonObject a9Object) {
        if (a9Object.d("enabled")) {
            // Only exactly 1 counts as on; 0, 2 or -1 all turn A9 off.
            boolean enabled = a9Object.c("enabled").a() == 1;
            builder.a9Enabled(enabled);
        }
        if (a9Object.d("phone_slot")) {
            String slot = a9Object.c("phone_slot").e();
            builder.phoneSlot(slot);
        }
        if (a9Object.d("tablet_slot")) {
            String slot = a9Object.c("tablet_slot").e();
            builder.tabletSlot(slot);
        }
        if (a9Object.d("appkey")) {
            String key = a9Object.c("appkey").e();
            builder.appKey(key);
        }
    }

    private void applyPrecache(final BannerConfigImpl.Builder builder, final JsonObject precacheObject) {
        if (precacheObject.d("enabled")) {
            builder.preCache(precacheObject.c("enabled").a() == 1);
        }
        if (precacheObject.d("interval")) {
            // An interval of 5 becomes 5000 ms, which is the same as the field default.
            builder.preCacheInterval(precacheObject.c("interval").a() * 1000L);
        }
        if (precacheObject.d("interval_by_country")) {
            builder.preCacheIntervals(parseIntervals(precacheObject.b("interval_by_country")));
        }
    }

    private void applyQuickBanner(final BannerConfigImpl.Builder builder, final JsonObject quickBannerObject) {
        if (quickBannerObject.d("enabled")) {
            builder.quickBanner(quickBannerObject.c("enabled").a() == 1);
        }
        if (quickBannerObject.d("phone_adunit")) {
            builder.quickBannerPhoneKey(quickBannerObject.c("phone_adunit").e());
        }
        if (quickBannerObject.d("tablet_adunit")) {
            builder.quickBannerTabletKey(quickBannerObject.c("tablet_adunit").e());
        }
        if (quickBannerObject.d("load_time_limit")) {
            // A limit of 3 becomes a limit of 3000 ms.
            builder.quickBannerLimit(quickBannerObject.c("load_time_limit").a() * 1000L);
        }
        if (quickBannerObject.d("load_time_limit_by_country")) {
            builder.quickBannerLimits(parseIntervals(quickBannerObject.b("load_time_limit_by_country")));
        }
    }

    @Override
    public BannerConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BannerConfigImpl.Builder builder = new BannerConfigImpl.Builder();
        JsonObject object = json.c();
        // Flag keys here use the same rule: only 1 enables, and any other number disables.
        if (object.d("enabled")) {
            boolean enabled = object.c("enabled").a() == 1;
            builder.enabled(enabled);
        }
        if (object.d("phone_adunit")) {
            String key = object.c("phone_adunit").e();
            builder.phoneKey(key);
        }
        if (object.d("tablet_adunit")) {
            String key = object.c("tablet_adunit").e();
            builder.tabletKey(key);
        }
        if (object.d("custom_refresh_intervals")) {
            builder.refreshIntervals(parseIntervals(object.b("custom_refresh_intervals")));
        }
        // Nested sections are applied after the top-level keys, and each one only touches its own
        // fields.
        if (object.d("precache")) {
            applyPrecache(builder, object.b("precache"));
        }
        if (object.d("quick_banner")) {
            applyQuickBanner(builder, object.b("quick_banner"));
        }
        if (object.d("a9")) {
            applyA9(builder, object.b("a9"));
        }
        return builder.build();
    }
}
