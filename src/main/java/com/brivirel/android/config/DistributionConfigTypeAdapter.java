/*
 * Generic adapter for one distribution entry, reading "distribution_type" through
 * DistributionTypeAdapter's token and "configs" as an ArrayList whose element type comes from the
 * constructor's first Type argument. Both sub-adapters are obtained from Gson once in the
 * constructor, so the element adapter is whatever Gson supplies for that type. Only types[0] is
 * used; any further types are ignored.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class DistributionConfigTypeAdapter<T extends ConfigMarker> extends TypeAdapter<DistributionConfig<T>> {
    private final TypeAdapter<DistributionType> distributionTypeAdapter;
    private final TypeAdapter<ArrayList<T>> configsAdapter;
    @SuppressWarnings("unchecked")
    public DistributionConfigTypeAdapter(Gson gson,
                                         Type... types) {
        // types must hold at least one element or this line throws ArrayIndexOutOfBoundsException;
        // with types[0] set to PlatformConfig the token built is ArrayList<PlatformConfig>.
        final TypeToken<ArrayList<T>> configsType = (TypeToken<ArrayList<T>>) TypeToken.getParameterized(ArrayList.class,
            TypeToken.get(types[0]).getType());
        distributionTypeAdapter = gson.getAdapter(DistributionTypeAdapter.typeToken);
        configsAdapter = gson.getAdapter(configsType);
    }
    @Override
    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public DistributionConfig<T> read(JsonReader jsonReader) throws IOException {
        // Null yields null and any non-object token is skipped and yields null; fields whose keys
        // are absent stay null.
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
        final DistributionConfig<T> val = new DistributionConfig<T>();
        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();
            // Dispatch is by hashCode, confirmed with equals; other names are skipped. A missing
            // "configs" key leaves configs null, while ConfigKt.isValid and byKey iterate it
            // directly, so entries they read need that array.
            switch (fieldName.hashCode()) {
                case 951117169: {
                    if (fieldName.equals("configs")) {
                        final ArrayList<T> fieldValue = configsAdapter.read(jsonReader);
                        val.configs = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 1005153301: {
                    if (fieldName.equals("distribution_type")) {
                        // A distribution_type string that DistributionTypeAdapter does not know is
                        // read as null here rather than failing the parse.
                        final DistributionType fieldValue = distributionTypeAdapter.read(jsonReader);
                        val.distributionType = fieldValue;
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
    public void write(JsonWriter jsonWriter, DistributionConfig<T> src) throws IOException {
        if (src == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        if (src.distributionType != null) {
            jsonWriter.name("distribution_type");
            distributionTypeAdapter.write(jsonWriter, src.distributionType);
        }
        if (src.configs != null) {
            jsonWriter.name("configs");
            configsAdapter.write(jsonWriter, src.configs);
        }
        jsonWriter.endObject();
    }
}
