/*
 * Converts UserPlan to and from JSON strings through a forward map and a reverse map built once in
 * the static initializer. The six pairs mirror the enum's annotations, so a plan written here
 * reads back as the same constant. Adding a constant needs an entry in both maps.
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

public final class UserPlanTypeAdapter extends TypeAdapter<UserPlan> {
   public static final TypeToken<UserPlan> typeToken;
   private static final HashMap<String, UserPlan> typeByName;
   private static final HashMap<UserPlan, String> nameByType;

   public UserPlanTypeAdapter(Gson gson) {
   }

   @Override
   public UserPlan read(JsonReader reader) throws IOException {
      // JSON null is consumed with nextNull so that the reader moves past it.
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         // Any string that is not one of the six keys gives null rather than an error.
         return typeByName.get(reader.nextString());
      }
   }

   @Override
   public void write(JsonWriter writer, UserPlan plan) throws IOException {
      String name;
      if (plan == null) {
         name = null;
      } else {
         name = nameByType.get(plan);
      }

      // writer.value(null) emits JSON null, which covers both a null plan and one absent from the
      // map.
      writer.value(name);
   }

   static {
      typeToken = TypeToken.get(UserPlan.class);
      typeByName = new HashMap<>(6);
      typeByName.put("free", UserPlan.FREE);
      typeByName.put("paid", UserPlan.PAID);
      typeByName.put("premium", UserPlan.PREMIUM);
      typeByName.put("premium_hacked", UserPlan.FREE_HACKED);
      typeByName.put("paid_hacked", UserPlan.PAID_HACKED);
      typeByName.put("migrated_from_paid", UserPlan.MIGRATED_FROM_PAID);
      nameByType = new HashMap<>(6);
      nameByType.put(UserPlan.FREE, "free");
      nameByType.put(UserPlan.PAID, "paid");
      nameByType.put(UserPlan.PREMIUM, "premium");
      nameByType.put(UserPlan.FREE_HACKED, "premium_hacked");
      nameByType.put(UserPlan.PAID_HACKED, "paid_hacked");
      nameByType.put(UserPlan.MIGRATED_FROM_PAID, "migrated_from_paid");
   }
}
