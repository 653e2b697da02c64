/*
 * Converts PurchaseMode to and from its JSON string through two static lookup maps, one for each
 * direction. Both maps are filled once when the class loads, so reading and writing use the same
 * three names as the enum's annotations.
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

public final class PurchaseModeTypeAdapter extends TypeAdapter<PurchaseMode> {
   private static final HashMap<String, PurchaseMode> typeByName;
   private static final HashMap<PurchaseMode, String> nameByType;

   public PurchaseModeTypeAdapter(Gson gson) {
   }

   @Override
   public PurchaseMode read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         // A string outside the three known names gives null rather than an error.
         return typeByName.get(reader.nextString());
      }
   }

   @Override
   public void write(JsonWriter writer, PurchaseMode mode) throws IOException {
      String name;
      // A null mode, or one missing from nameByType, reaches writer.value as null and is written
      // as JSON null.
      if (mode == null) {
         name = null;
      } else {
         name = nameByType.get(mode);
      }

      writer.value(name);
   }

   static {
      TypeToken.get(PurchaseMode.class);
      typeByName = new HashMap<>(3);
      typeByName.put("subscription_only", PurchaseMode.SUBSCRIPTION_ONLY);
      typeByName.put("inapp_only", PurchaseMode.INAPP_ONLY);
      typeByName.put("full", PurchaseMode.FULL);
      nameByType = new HashMap<>(3);
      nameByType.put(PurchaseMode.SUBSCRIPTION_ONLY, "subscription_only");
      nameByType.put(PurchaseMode.INAPP_ONLY, "inapp_only");
      nameByType.put(PurchaseMode.FULL, "full");
   }
}
