/*
 * Maps DistributionType constants to and from their JSON strings through two static tables filled
 * once at class load, one per direction. The tables repeat the enum's SerializedName values, so a
 * new constant needs an entry in both, or read returns null for its name and write emits JSON
 * null.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class DistributionTypeAdapter extends TypeAdapter<DistributionType> {
    public static final TypeToken<DistributionType> typeToken = TypeToken.get(DistributionType.class);
    private static final HashMap<String, DistributionType> nameToType = new HashMap<>(6);
    private static final HashMap<DistributionType, String> typeToName = new HashMap<>(6);

    static {
        nameToType.put("google", DistributionType.GOOGLE);
        nameToType.put("oem", DistributionType.OEM);
        nameToType.put("samsung", DistributionType.SAMSUNG);
        nameToType.put("amazon", DistributionType.AMAZON);
        nameToType.put("china", DistributionType.CHINA);
        nameToType.put("other", DistributionType.OTHER);
        typeToName.put(DistributionType.GOOGLE, "google");
        typeToName.put(DistributionType.OEM, "oem");
        typeToName.put(DistributionType.SAMSUNG, "samsung");
        typeToName.put(DistributionType.AMAZON, "amazon");
        typeToName.put(DistributionType.CHINA, "china");
        typeToName.put(DistributionType.OTHER, "other");
    }

    public DistributionTypeAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public DistributionType read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Lookup is exact and case-sensitive, so "Google" or an unknown name returns null; a JSON
        // number arrives as its string form and also misses.
        return nameToType.get(jsonReader.nextString());
    }

    @Override
    public void write(JsonWriter jsonWriter, DistributionType src) throws IOException {
        // JsonWriter.value with a null String writes a JSON null, which covers both a null src and
        // a constant missing from typeToName.
        jsonWriter.value(src == null ? null : typeToName.get(src));
    }
}
