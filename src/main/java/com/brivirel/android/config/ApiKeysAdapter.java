/*
 * Converts ApiKeys to and from JSON with Gson's streaming API, and StagFactory supplies it
 * whenever Gson asks for ApiKeys. read returns null for JSON null or any value that is not an
 * object. Otherwise it copies api_key and api_secret_key and skips every other key. write emits
 * only the keys that are non-null.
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

public final class ApiKeysAdapter extends TypeAdapter<ApiKeys> {
    static {
        TypeToken.get(ApiKeys.class);
    }

    public ApiKeysAdapter(Gson gson) {
    }

    @Override
    public ApiKeys read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // A new ApiKeys is created for each object, so any key missing from the JSON stays null.
        ApiKeys apiKeys = new ApiKeys();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "api_key":
                    apiKeys.apiKey = TypeAdapters.STRING.read(in);
                    break;
                case "api_secret_key":
                    apiKeys.apiSecretKey = TypeAdapters.STRING.read(in);
                    break;
                default:
                    // Every unmatched value must still be consumed, because endObject accepts the
                    // closing brace only after the loop has drained every name and value.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return apiKeys;
    }

    @Override
    public void write(JsonWriter out, ApiKeys value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Null keys are left out, so an object that has only apiKey set is written as a JSON
        // object with just api_key.
        if (null != value.apiKey) {
            out.name("api_key");
            TypeAdapters.STRING.write(out, value.apiKey);
        }
        if (null != value.apiSecretKey) {
            out.name("api_secret_key");
            TypeAdapters.STRING.write(out, value.apiSecretKey);
        }
        out.endObject();
    }
}
