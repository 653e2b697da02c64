/*
 * Builds a NativeConfigImpl from JSON by copying the enabled flag and the four ad unit strings
 * when they are present.
 */
package com.ads.config.nativ;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class NativeConfigDeserializer implements JsonDeserializer<NativeConfigImpl> {

    @Override
    public NativeConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        NativeConfigImpl.Builder builder = new NativeConfigImpl.Builder();

        JsonObject root = json.getAsJsonObject();
        if (root.has("enabled")) {
            // Only an integer value of 1 enables the config, and when the field is absent the
            // builder default of true is kept.
            builder.setEnabled(root.get("enabled").getAsInt() == 1);
        }

        if (root.has("phone_adunit")) {
            builder.setPhoneKey(root.get("phone_adunit").getAsString());
        }

        if (root.has("tablet_adunit")) {
            builder.setTabletKey(root.get("tablet_adunit").getAsString());
        }

        if (root.has("phone_adunit_small")) {
            builder.setPhoneKeySmall(root.get("phone_adunit_small").getAsString());
        }

        if (root.has("tablet_adunit_small")) {
            builder.setTabletKeySmall(root.get("tablet_adunit_small").getAsString());
        }

        // Keys whose fields were absent remain null.
        return builder.build();
    }

}
