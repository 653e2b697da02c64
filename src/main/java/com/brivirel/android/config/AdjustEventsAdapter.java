/*
 * Reads and writes AnalyticsConfig JSON that has three string tokens: the Adjust event token, the
 * Adjust app-launch token and the ldtrack event token. StagFactory picks this adapter for
 * AnalyticsConfig. Parsing works like the other config adapters: JSON null or a non-object gives
 * null, known keys are copied and other keys are skipped. Writing leaves out any token that is
 * null.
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

/**
 * TypeAdapter for analytics config.
 */
public final class AdjustEventsAdapter extends TypeAdapter<AnalyticsConfig> {

    public static final TypeToken<AnalyticsConfig> TYPE_TOKEN = TypeToken.get(AnalyticsConfig.class);

    public AdjustEventsAdapter(Gson gson) {
    }

    @Override
    public AnalyticsConfig read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // skipValue consumes the primitive or array so the stream stays aligned for the caller.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        AnalyticsConfig analyticsConfig = new AnalyticsConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Keys must match exactly, so a key that differs in spelling or case falls through to
            // default and is dropped.
            switch (name) {
                case "adjust_event_token":
                    // Gson's STRING adapter turns JSON null into a null field and reads a number
                    // or boolean as its text.
                    analyticsConfig.adjustEventToken = TypeAdapters.STRING.read(in);
                    break;
                case "adjust_app_launch_token":
                    analyticsConfig.adjustAppLaunchToken = TypeAdapters.STRING.read(in);
                    break;
                case "ldtrack_event_token":
                    analyticsConfig.ldTrackEventToken = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Keys that are absent leave their token null.
        return analyticsConfig;
    }

    @Override
    public void write(JsonWriter out, AnalyticsConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Each token is written only when it is set, so an AnalyticsConfig whose tokens are all
        // null becomes {}.
        if (null != value.adjustEventToken) {
            out.name("adjust_event_token");
            TypeAdapters.STRING.write(out, value.adjustEventToken);
        }
        if (null != value.adjustAppLaunchToken) {
            out.name("adjust_app_launch_token");
            TypeAdapters.STRING.write(out, value.adjustAppLaunchToken);
        }
        if (null != value.ldTrackEventToken) {
            out.name("ldtrack_event_token");
            TypeAdapters.STRING.write(out, value.ldTrackEventToken);
        }
        out.endObject();
    }
}
