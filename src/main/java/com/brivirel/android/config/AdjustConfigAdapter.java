/*
 * Converts AdjustConfig2 to and from JSON by hand with Gson's JsonReader and JsonWriter, setting
 * fields directly rather than through reflection. StagFactory returns it whenever Gson asks for
 * AdjustConfig2. read accepts JSON null or an object, fills the known keys in any order and skips
 * the rest. write emits the token only when it is non-null, but it always emits all five long
 * fields.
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
 * TypeAdapter for Adjust config.
 */
public final class AdjustConfigAdapter extends TypeAdapter<AdjustConfig2> {
    public static final TypeToken<AdjustConfig2> TYPE_TOKEN = TypeToken.get(AdjustConfig2.class);

    /**
     * The Gson instance is not kept, because each field is handled by Gson's built-in adapters or
     * Stag's.
     */
    public AdjustConfigAdapter(Gson gson) {
    }

    @Override
    public AdjustConfig2 read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as a number or an array, is consumed with skipValue
        // so the reader moves past it. The result is then null instead of an exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        AdjustConfig2 crc = new AdjustConfig2();
        // A repeated key overwrites the value read earlier.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "adjust_app_token":
                    crc.adjustAppToken = TypeAdapters.STRING.read(in);
                    break;
                case "adjust_app_secret_id":
                    // The second argument is the field's current value, which is 0 on a fresh
                    // object.
                    crc.adjustAppSecretId = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, crc.adjustAppSecretId);
                    break;
                case "adjust_app_info1":
                    crc.adjustAppInfo1 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, crc.adjustAppInfo1);
                    break;
                case "adjust_app_info2":
                    crc.adjustAppInfo2 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, crc.adjustAppInfo2);
                    break;
                case "adjust_app_info3":
                    crc.adjustAppInfo3 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, crc.adjustAppInfo3);
                    break;
                case "adjust_app_info4":
                    crc.adjustAppInfo4 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, crc.adjustAppInfo4);
                    break;
                default:
                    // Unknown keys are skipped, so extra fields in the JSON do not break parsing.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return crc;
    }

    @Override
    public void write(JsonWriter out, AdjustConfig2 value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // A null token is left out rather than written as JSON null. read then leaves the field
        // null, so the round trip keeps it.
        if (null != value.adjustAppToken) {
            out.name("adjust_app_token");
            TypeAdapters.STRING.write(out, value.adjustAppToken);
        }
        // The long fields are written unconditionally, so a 0 written here reads back as 0 and
        // isComplete stays false.
        out.name("adjust_app_secret_id");
        out.value(value.adjustAppSecretId);
        out.name("adjust_app_info1");
        out.value(value.adjustAppInfo1);
        out.name("adjust_app_info2");
        out.value(value.adjustAppInfo2);
        out.name("adjust_app_info3");
        out.value(value.adjustAppInfo3);
        out.name("adjust_app_info4");
        out.value(value.adjustAppInfo4);
        out.endObject();
    }

}
