/*
 * Converts the JSON objects in the "app" lists to AppConfig2 and back, filling
 * premium_configuration through Gson's adapter for UserPlan and keys as a string-to-string
 * HashMap. The constructor fetches or builds both sub-adapters once, and read and write reuse them
 * for every object. ConfigKt.byKey picks an AppConfig2 by matching its premium configuration and
 * then looks the requested key up in keys.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class AppConfigTypeAdapter extends TypeAdapter<AppConfig2> {
    private final TypeAdapter<UserPlan> premiumConfigAdapter;
    private final TypeAdapter<HashMap<String, String>> keysAdapter;

    static {
        // The type token is resolved on class load; the result is not kept.
        TypeToken.get(AppConfig2.class);
    }

    public AppConfigTypeAdapter(Gson gson) {
        premiumConfigAdapter = gson.getAdapter(UserPlanTypeAdapter.typeToken);
        // Built here rather than requested from Gson: both map keys and values go through the
        // built-in STRING adapter, and the HashMapInstantiator makes the result a HashMap.
        keysAdapter = new com.vimeo.stag.KnownTypeAdapters.MapTypeAdapter<>(
            TypeAdapters.STRING,
            TypeAdapters.STRING,
            new com.vimeo.stag.KnownTypeAdapters.HashMapInstantiator<>()
        );
    }
    @Override
    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public AppConfig2 read(JsonReader jsonReader) throws IOException {
        // A JSON null yields null, and any other non-object token, such as a string or an array,
        // is skipped whole and also yields null instead of failing the parse.
        final JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final AppConfig2 val = new AppConfig2();
        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();
            // Dispatches on the name's String.hashCode and confirms with equals, so a name that
            // only shares the hash is skipped rather than assigned; unknown names are skipped too,
            // and a repeated name overwrites the earlier value.
            switch (fieldName.hashCode()) {
                case 865513742: {
                    if (fieldName.equals("premium_configuration")) {
                        final UserPlan fieldValue = premiumConfigAdapter.read(jsonReader);
                        val.premiumConfiguration = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 3288564: {
                    if (fieldName.equals("keys")) {
                        final HashMap<String, String> fieldValue = keysAdapter.read(jsonReader);
                        val.keys = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();
        return val;
    }
    @Override
    public void write(JsonWriter jsonWriter, AppConfig2 src) throws IOException {
        if (src == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Null fields are left out instead of being written as null, so an object read without
        // "keys" is written back without it.
        if (src.premiumConfiguration != null) {
            jsonWriter.name("premium_configuration");
            premiumConfigAdapter.write(jsonWriter, src.premiumConfiguration);
        }
        if (src.keys != null) {
            jsonWriter.name("keys");
            keysAdapter.write(jsonWriter, src.keys);
        }
        jsonWriter.endObject();
    }
}
