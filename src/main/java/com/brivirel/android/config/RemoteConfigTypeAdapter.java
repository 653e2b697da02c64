/*
 * Reads and writes the root object of a config document, whose "app" and "platforms" keys each
 * hold an array of distribution entries. The constructor builds a parameterized token for each
 * entry type, asks Gson for the element adapter, and wraps it in a Stag list adapter that produces
 * ArrayLists. Other top-level keys are skipped, and write leaves out a list that is null.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class RemoteConfigTypeAdapter extends TypeAdapter<RemoteConfig> {
    private final TypeAdapter<DistributionConfig<AppConfig2>> distributionConfigAdapter;
    private final TypeAdapter<ArrayList<DistributionConfig<AppConfig2>>> appDistributionsAdapter;
    private final TypeAdapter<DistributionConfig<PlatformConfig>> platformDistributionAdapter;
    private final TypeAdapter<ArrayList<DistributionConfig<PlatformConfig>>> platformDistributionsAdapter;

    static {
        // The type token is resolved on class load; the result is not kept.
        TypeToken.get(RemoteConfig.class);
    }

    @SuppressWarnings("unchecked")
    public RemoteConfigTypeAdapter(Gson gson) {
        // The tokens carry the type argument, so Gson is asked for DistributionConfig<AppConfig2>
        // and DistributionConfig<PlatformConfig> rather than the raw DistributionConfig; the
        // unchecked casts restore the generic type that getParameterized returns as a wildcard.
        final TypeToken<DistributionConfig<AppConfig2>> appToken =
            (TypeToken<DistributionConfig<AppConfig2>>) TypeToken.getParameterized(DistributionConfig.class, AppConfig2.class);
        final TypeToken<DistributionConfig<PlatformConfig>> platformToken =
            (TypeToken<DistributionConfig<PlatformConfig>>) TypeToken.getParameterized(DistributionConfig.class, PlatformConfig.class);
        distributionConfigAdapter = gson.getAdapter(appToken);
        // Each element adapter is wrapped here instead of requesting ArrayList tokens from Gson,
        // and the ArrayListInstantiator makes the result an ArrayList, matching the RemoteConfig
        // field types.
        appDistributionsAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter<>(distributionConfigAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator<>());
        platformDistributionAdapter = gson.getAdapter(platformToken);
        platformDistributionsAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter<>(platformDistributionAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator<>());
    }
    @Override
    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public RemoteConfig read(JsonReader jsonReader) throws IOException {
        // Null gives null; a top-level value that is not an object, such as an array, is skipped
        // and gives null.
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
        final RemoteConfig val = new RemoteConfig();
        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();
            // Names are dispatched by hashCode and checked with equals. A document with only
            // "platforms" leaves app null, and ConfigKt.byKey then throws NullPointerException for
            // every key, while isValid can still pass.
            switch (fieldName.hashCode()) {
                case 96801: {
                    if (fieldName.equals("app")) {
                        final ArrayList<DistributionConfig<AppConfig2>> fieldValue = appDistributionsAdapter.read(jsonReader);
                        val.app = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case -2014337440: {
                    if (fieldName.equals("platforms")) {
                        final ArrayList<DistributionConfig<PlatformConfig>> fieldValue =
                            platformDistributionsAdapter.read(jsonReader);
                        val.platforms = fieldValue;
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
    public void write(JsonWriter jsonWriter, RemoteConfig src) throws IOException {
        if (src == null) {
            jsonWriter.nullValue();
            return;
        }
        // Only null lists are omitted, and app is written before platforms whatever the input
        // order was.
        jsonWriter.beginObject();
        if (src.app != null) {
            jsonWriter.name("app");
            appDistributionsAdapter.write(jsonWriter, src.app);
        }
        if (src.platforms != null) {
            jsonWriter.name("platforms");
            platformDistributionsAdapter.write(jsonWriter, src.platforms);
        }
        jsonWriter.endObject();
    }
}
