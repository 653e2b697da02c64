/*
 * Room-backed AppEventDao that writes rows with prepared INSERT OR REPLACE statements and reads an
 * event by id with a pooled query. trackEvent runs the inherited find, merge and two inserts
 * inside one transaction. insert and insertEventData open their own transactions, which nest
 * inside that one, so all the writes for one tracked event commit or roll back together.
 */
package com.brivirel.android.event.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.event.AppEvent;

import java.util.List;

public final class AppEventDaoImpl extends AppEventDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<AppEventInfo> eventInsertAdapter;
   private final EntityInsertionAdapter<AppEventData> dataInsertAdapter;

   public AppEventDaoImpl(RoomDatabase database) {
      this.database = database;
      // Fields are bound to placeholders 1 to 4 in the order of the column list in createQuery, so
      // reordering one requires reordering the other.
      this.eventInsertAdapter = new EntityInsertionAdapter<AppEventInfo>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, AppEventInfo entity) {
            if (entity.eventId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.eventId);
            }

            statement.bindLong(2, entity.created);
            statement.bindLong(3, entity.updated);
            statement.bindLong(4, entity.count);
         }

         @Override
         public String createQuery() {
            // REPLACE lets a merged row overwrite the stored row with the same event_id instead of
            // failing on the primary key.
            return "INSERT OR REPLACE INTO `app_events`(`event_id`,`created`,`updated`,`count`) VALUES (?,?,?,?)";
         }
      };
      this.dataInsertAdapter = new EntityInsertionAdapter<AppEventData>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, AppEventData entity) {
            if (entity.eventId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.eventId);
            }

            if (entity.key == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.key);
            }

            if (entity.value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.value);
            }

         }

         @Override
         public String createQuery() {
            // A repeated key for the same event replaces the older value, so each key keeps its
            // latest value.
            return "INSERT OR REPLACE INTO `app_events_data`(`event_id`,`key`,`value`) VALUES (?,?,?)";
         }
      };
   }

   @Override
   AppEventInfo findEvent(String eventId) {
      // acquire takes a pooled statement with one argument. release in the finally block returns
      // it to the pool even when reading throws.
      RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM app_events WHERE event_id=?", 1);
      if (eventId == null) {
         sql.bindNull(1);
      } else {
         sql.bindString(1, eventId);
      }

      Cursor cursor = this.database.query(sql);

      AppEventInfo result;
      try {
         int eventIdColIdx = cursor.getColumnIndexOrThrow("event_id");
         int createdColIdx = cursor.getColumnIndexOrThrow("created");
         int updatedColIdx = cursor.getColumnIndexOrThrow("updated");
         int countColIdx = cursor.getColumnIndexOrThrow("count");
         AppEventInfo eventFromDB = null;
         // event_id is the primary key, so at most one row matches. With no match the method
         // returns null, and trackEvent then inserts a fresh row.
         if (cursor.moveToFirst()) {
            String eventIdFromCursor = cursor.getString(eventIdColIdx);
            eventFromDB = new AppEventInfo(eventIdFromCursor);
            eventFromDB.created = cursor.getLong(createdColIdx);
            eventFromDB.updated = cursor.getLong(updatedColIdx);
            eventFromDB.count = cursor.getLong(countColIdx);
         }

         result = eventFromDB;
      } finally {
         cursor.close();
         sql.release();
      }

      return result;
   }

   @Override
   void insert(AppEventInfo event) {
      this.database.beginTransaction();

      try {
         this.eventInsertAdapter.insert(event);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   void trackEvent(AppEvent event) {
      this.database.beginTransaction();

      try {
         super.trackEvent(event);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   void insertEventData(List<AppEventData> eventData) {
      this.database.beginTransaction();

      try {
         // An empty list writes nothing and still commits the empty transaction.
         this.dataInsertAdapter.insert(eventData);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
