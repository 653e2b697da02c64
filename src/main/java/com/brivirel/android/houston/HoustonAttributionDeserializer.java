/*
 * Converts Attribution to and from JSON for Gson in two layouts. With a config key, deserialize
 * reads the object stored under that key, or under "DEFAULT" when the key is missing, and uses the
 * key as the track id. Without a key, it reads the trackId and config fields, which is the layout
 * serialize writes. A config that deserialises to null raises JsonParseException in both cases.
 */
package com.brivirel.android.houston;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class HoustonAttributionDeserializer<Config> implements JsonDeserializer<Attribution<Config>>, JsonSerializer<Attribution<Config>> {

    private final Class configClass;
    /**
     * Not final: the keyless branch stores the parsed trackId here, so later calls on the same
     * instance take the keyed branch. AttributionRepository builds a new instance for every parse.
     */
    private String configKey;

    HoustonAttributionDeserializer(Class configClass) {
        this(configClass, null);
    }

    HoustonAttributionDeserializer(Class configClass, String configKey) {
        this.configClass = configClass;
        this.configKey = configKey;
    }

    @Override
    public Attribution<Config> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject o = json.getAsJsonObject();
        Config config;
        if (!TextUtils.isEmpty(configKey)) {
            // Example: with key "A1" absent, the "DEFAULT" section is read, but the returned
            // Attribution still carries "A1" as its track id.
            String key = o.has(configKey) ? configKey : "DEFAULT";
            // If neither section exists, cfg is null, Gson deserialises it to null, and the null
            // check below throws.
            JsonElement cfg = o.getAsJsonObject(key);
            config = context.deserialize(cfg, configClass);
        } else {
            JsonElement id = o.getAsJsonPrimitive("trackId");
            configKey = id.getAsString();
            if (TextUtils.isEmpty(configKey)) {
                throw new JsonParseException("Unable to parse config: invalid trackId");
            }
            JsonElement cfg = o.getAsJsonObject("config");
            config = context.deserialize(cfg, configClass);
        }
        if (config == null) {
            throw new JsonParseException("Unable to parse config: invalid config");
        }

        return new Attribution<>(configKey, config);
    }

    @Override
    public JsonElement serialize(Attribution<Config> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject o = new JsonObject();
        // Writes the keyless layout, the only one the keyless branch of deserialize reads back.
        o.addProperty("trackId", src.getLdTrackId());
        o.add("config", context.serialize(src.getData(), configClass));
        return o;
    }
}
