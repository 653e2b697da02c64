/*
 * Converts AppConfig to and from JSON by hand for Gson, and StagFactory picks it for AppConfig.
 * read returns null for JSON null and for anything that is not an object, copies the four known
 * keys in any order and skips the rest. write emits the three strings only when they are non-null,
 * but it always emits need_update_status.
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

public final class AppConfigAdapter extends TypeAdapter<AppConfig> {

    public static final TypeToken<AppConfig> TYPE_TOKEN = TypeToken.get(AppConfig.class);

    public AppConfigAdapter(Gson gson) {
    }

    @Override
    public AppConfig read(JsonReader in) throws IOException {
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
        // Keys missing from the input leave the strings null and the flag false.
        AppConfig appConfig = new AppConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "api_key":
                    appConfig.apiKey = TypeAdapters.STRING.read(in);
                    break;
                case "api_secret_key":
                    appConfig.apiSecretKey = TypeAdapters.STRING.read(in);
                    break;
                case "need_update_status":
                    // The flag's current value, false on a fresh object, is passed as the second
                    // argument to Stag's boolean reader.
                    appConfig.needUpdateStatus = com.vimeo.stag.KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, appConfig.needUpdateStatus);
                    break;
                case "server_url":
                    appConfig.serverUrl = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return appConfig;
    }

    @Override
    public void write(JsonWriter out, AppConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // The output key order differs from the order of the read cases, but read matches by name,
        // so it accepts any order.
        if (null != value.apiSecretKey) {
            out.name("api_secret_key");
            TypeAdapters.STRING.write(out, value.apiSecretKey);
        }
        if (null != value.apiKey) {
            out.name("api_key");
            TypeAdapters.STRING.write(out, value.apiKey);
        }
        if (null != value.serverUrl) {
            out.name("server_url");
            TypeAdapters.STRING.write(out, value.serverUrl);
        }
        // The boolean is always written, so a round trip turns an absent flag into an explicit
        // false.
        out.name("need_update_status");
        out.value(value.needUpdateStatus);
        out.endObject();
    }

}
