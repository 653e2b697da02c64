/*
 * Builds a RewardedConfigImpl from JSON, copying the enabled flag and the phone and tablet ad
 * units when they are present.
 */
package com.ads.config.rewarded;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class RewardedConfigDeserializer implements JsonDeserializer<RewardedConfigImpl> {

    @Override
    public RewardedConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        RewardedConfigImpl.Builder builder = new RewardedConfigImpl.Builder();

        JsonObject root = json.getAsJsonObject();
        if (root.has("enabled")) {
            // Only the integer 1 enables it, and without the field it stays enabled by default.
            builder.setEnabled(root.get("enabled").getAsInt() == 1);
        }

        if (root.has("phone_adunit")) {
            builder.setPhoneKey(root.get("phone_adunit").getAsString());
        }

        if (root.has("tablet_adunit")) {
            builder.setTabletKey(root.get("tablet_adunit").getAsString());
        }

        return builder.build();
    }

}
