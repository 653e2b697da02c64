/*
 * Reads and writes ApiConfig as a JSON object with the keys api_key, api_secret_key and
 * config_url, setting the fields directly rather than by reflection. read turns JSON null and any
 * value that is not an object into null, and it skips unknown keys. write leaves out null fields,
 * so a round trip keeps only the keys that had values.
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

public final class ApiConfigTypeAdapter extends TypeAdapter<ApiConfig> {
   public static final TypeToken<ApiConfig> typeToken = TypeToken.get(ApiConfig.class);

   public ApiConfigTypeAdapter(Gson gson) {
   }

   @Override
   public ApiConfig read(JsonReader reader) throws IOException {
      if (JsonToken.NULL == reader.peek()) {
         reader.nextNull();
         return null;
      } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
         reader.skipValue();
         return null;
      } else {
         reader.beginObject();
         ApiConfig config = new ApiConfig();

         while(reader.hasNext()) {
            String name = reader.nextName();
            // index stays -1 unless a name matches. The hashCode switch only narrows the
            // candidates and equals confirms the match, so an unknown or colliding name reaches
            // the default branch and its value is skipped.
            byte index = -1;
            switch(name.hashCode()) {
            case -800085318:
               if (name.equals("api_key")) {
                  index = 1;
               }
               break;
            case 10005397:
               if (name.equals("api_secret_key")) {
                  index = 0;
               }
               break;
            case 831850226:
               if (name.equals("config_url")) {
                  index = 2;
               }
            }

            switch(index) {
            case 0:
               // If a key appears twice in the object, the later value overwrites the earlier one.
               config.apiSecretKey = TypeAdapters.STRING.read(reader);
               break;
            case 1:
               config.apiKey = TypeAdapters.STRING.read(reader);
               break;
            case 2:
               config.configUrl = TypeAdapters.STRING.read(reader);
               break;
            default:
               reader.skipValue();
            }
         }

         reader.endObject();
         return config;
      }
   }

   @Override
   public void write(JsonWriter writer, ApiConfig config) throws IOException {
      if (config == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         if (config.apiSecretKey != null) {
            writer.name("api_secret_key");
            TypeAdapters.STRING.write(writer, config.apiSecretKey);
         }

         if (config.apiKey != null) {
            writer.name("api_key");
            TypeAdapters.STRING.write(writer, config.apiKey);
         }

         if (config.configUrl != null) {
            writer.name("config_url");
            TypeAdapters.STRING.write(writer, config.configUrl);
         }

         writer.endObject();
      }
   }
}
