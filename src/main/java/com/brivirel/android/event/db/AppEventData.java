/*
 * Plain holder of one key/value parameter and the id of its event. The constructor is
 * package-private, and toString prints all three fields.
 */
package com.brivirel.android.event.db;

/**
 * Row of app_events_data: one parameter of a stored event.
 */
public class AppEventData {
   public String eventId;
   public String key;
   public String value;

   AppEventData(String eventId, String key, String value) {
      this.eventId = eventId;
      this.key = key;
      this.value = value;
   }

   @Override
   public String toString() {
      return "AppEventData{event_id=" + eventId + ", key=" + key + ", value=" + value + "}";
   }
}
