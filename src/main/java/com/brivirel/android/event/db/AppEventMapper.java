/*
 * Builds the database form of an AppEvent. Its id is derived from the event's unique name through
 * Sha1Hex.sha1OrSelf, and each key in its Bundle becomes one AppEventData tagged with that id.
 */
package com.brivirel.android.event.db;

import android.os.Bundle;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.hash.Sha1Hex;

import java.util.ArrayList;
import java.util.List;

class AppEventMapper {
   public static AppEventInfo toEventInfo(AppEvent event) {
      String eventId = Sha1Hex.sha1OrSelf(event.getUniqueName());
      AppEventInfo ai = new AppEventInfo(eventId);
      ai.setEventData(toEventData(eventId, event.getData()));
      return ai;
   }

   private static List<AppEventData> toEventData(String eventId, Bundle data) {
      List<AppEventData> list = new ArrayList<>();

      for (String key : data.keySet()) {
         Object value = data.get(key);
         // A null value is stored as a null column and any other value as its toString text, so a
         // Bundle {a=1, b=null} gives the rows (a, "1") and (b, null).
         String valueStr = null;
         if (value != null) {
            valueStr = value.toString();
         }

         list.add(new AppEventData(eventId, key, valueStr));
      }

      return list;
   }
}
