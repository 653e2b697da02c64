/*
 * Data access for app events. trackEvent maps an event to a row, merges it with any stored row
 * that has the same id, and writes the row and then its data.
 */
package com.brivirel.android.event.db;

import com.brivirel.android.event.AppEvent;

import java.util.List;

abstract class AppEventDao {
   abstract void insert(AppEventInfo event);

   abstract void insertEventData(List<AppEventData> eventData);

   abstract AppEventInfo findEvent(String eventId);

   void trackEvent(AppEvent event) {
      AppEventInfo info = AppEventMapper.toEventInfo(event);
      AppEventInfo eventFromDB = this.findEvent(info.eventId);
      if (eventFromDB != null) {
         info.mergeWith(eventFromDB);
      }

      // The event row is written before its data rows because those rows reference it through the
      // foreign key.
      this.insert(info);
      this.insertEventData(info.getEventData());
      String message = "inserted event : " + info;
   }
}
