/*
 * A row of app_events together with the key/value data to be written with it. A new instance
 * starts with created and updated set to the current time in seconds and a count of 1. mergeWith
 * folds in the stored row for the same id before the row is rewritten.
 */
package com.brivirel.android.event.db;

import java.util.List;

public class AppEventInfo {
   public String eventId;
   public long created;
   public long updated;
   public long count;
   private List<AppEventData> eventData;

   AppEventInfo(String eventId) {
      this(eventId, System.currentTimeMillis() / 1000L, 0L, 1L);
      this.updated = this.created;
   }

   private AppEventInfo(String eventId, long created, long updated, long count) {
      this.eventId = eventId;
      this.created = created;
      this.updated = updated;
      this.count = count;
   }

   public AppEventInfo setEventData(List<AppEventData> eventData) {
      this.eventData = eventData;
      return this;
   }

   public List<AppEventData> getEventData() {
      return this.eventData;
   }

   // Keeps the earliest creation time, stamps the update time and increments the count.
   void mergeWith(AppEventInfo other) {
      this.created = Math.min(this.created, other.created);
      this.updated = System.currentTimeMillis() / 1000L;
      // For example, a stored count of 5 and a fresh count of 1 give 6, and a stored created of
      // 900 against a fresh 1000 keeps 900.
      this.count = Math.max(this.count, other.count) + 1L;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("AppEventInfo{event_id=");
      sb.append(this.eventId);
      sb.append(", created=");
      sb.append(this.created);
      sb.append(", updated=");
      sb.append(this.updated);
      sb.append(", count=");
      sb.append(this.count);
      sb.append(", eventData=");
      sb.append(this.eventData);
      sb.append("}");
      return sb.toString();
   }
}
