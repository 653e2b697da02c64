/*
 * Reads and writes the "braze" section as a BrazeConfig with three string fields, using Gson's
 * built-in STRING adapter for each. The constructor takes the Gson instance but keeps nothing from
 * it. Absent keys leave fields null, and write omits null fields, so missing keys stay missing on
 * a round trip.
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

public final class BrazeConfigTypeAdapter extends TypeAdapter<BrazeConfig> {
    /**
     * Public so PlatformConfigTypeAdapter can request this type's adapter from Gson with it.
     */
    public static final TypeToken<BrazeConfig> typeToken = TypeToken.get(BrazeConfig.class);

    public BrazeConfigTypeAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public BrazeConfig read(JsonReader jsonReader) throws IOException {
        // Null gives null; any other non-object value, for example a bare string, is skipped and
        // also gives null.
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
        final BrazeConfig val = new BrazeConfig();
        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();
            // The hashCode switch picks a branch and equals guards it; unknown or colliding names
            // are skipped, and a repeated name keeps its last value.
            switch (fieldName.hashCode()) {
                case 276025654: {
                    if (fieldName.equals("fcm_sender_id")) {
                        // The STRING adapter accepts JSON null, booleans and numbers as well as
                        // strings, so a numeric sender id 123 is stored as "123"; an object or
                        // array here throws IllegalStateException.
                        final String fieldValue = TypeAdapters.STRING.read(jsonReader);
                        val.fcmSenderId = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 326905998: {
                    if (fieldName.equals("api_key_debug")) {
                        final String fieldValue = TypeAdapters.STRING.read(jsonReader);
                        val.apiKeyDebug = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 1673483708: {
                    if (fieldName.equals("api_key_prod")) {
                        final String fieldValue = TypeAdapters.STRING.read(jsonReader);
                        val.apiKeyProd = fieldValue;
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
    public void write(JsonWriter jsonWriter, BrazeConfig src) throws IOException {
        if (src == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        if (src.fcmSenderId != null) {
            jsonWriter.name("fcm_sender_id");
            TypeAdapters.STRING.write(jsonWriter, src.fcmSenderId);
        }
        if (src.apiKeyDebug != null) {
            jsonWriter.name("api_key_debug");
            TypeAdapters.STRING.write(jsonWriter, src.apiKeyDebug);
        }
        if (src.apiKeyProd != null) {
            jsonWriter.name("api_key_prod");
            TypeAdapters.STRING.write(jsonWriter, src.apiKeyProd);
        }
        jsonWriter.endObject();
    }
}
