/*
 * Room implementation of AnalyticsDatabase at schema version 1, with two tables. app_events holds
 * one row per event id, with its created and updated times and a count. app_events_data holds
 * key/value rows tied to their event by a cascading foreign key. createOpenHelper supplies the
 * callbacks Room uses to create, open and validate the file, appEventDao lazily builds one
 * AppEventDaoImpl bound to this database, and clearAllTables empties both tables.
 */
package com.brivirel.android.event.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
   /**
    * The field is volatile so that a DAO published by one thread is seen fully built by others in
    * the unlocked check below.
    */
   private volatile AppEventDao _appEventDao;

   @Override
   public AppEventDao appEventDao() {
      if (this._appEventDao != null) {
         return this._appEventDao;
      } else {
         // The second check under the lock stops two threads that both saw null from creating two
         // DAOs.
         synchronized(this) {
            if (this._appEventDao == null) {
               this._appEventDao = new AppEventDaoImpl(this);
            }

            return this._appEventDao;
         }
      }
   }

   @Override
   public void clearAllTables() {
      // Room rejects this call on the main thread unless main-thread queries were allowed.
      super.assertNotMainThread();
      SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
      boolean supportsDeferForeignKeys;
      if (Build.VERSION.SDK_INT >= 21) {
         supportsDeferForeignKeys = true;
      } else {
         supportsDeferForeignKeys = false;
      }

      try {
         if (!supportsDeferForeignKeys) {
            database.execSQL("PRAGMA foreign_keys = FALSE");
         }

         super.beginTransaction();
         if (supportsDeferForeignKeys) {
            database.execSQL("PRAGMA defer_foreign_keys = TRUE");
         }

         database.execSQL("DELETE FROM `app_events`");
         database.execSQL("DELETE FROM `app_events_data`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         if (!supportsDeferForeignKeys) {
            database.execSQL("PRAGMA foreign_keys = TRUE");
         }

         // The checkpoint copies write-ahead log content into the main file, and VACUUM then
         // rebuilds the file to reclaim freed pages. VACUUM cannot run inside a transaction, so it
         // is skipped while an outer transaction is still open.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      return new InvalidationTracker(this, new String[]{"app_events", "app_events_data"});
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Delegate(1) declares schema version 1. The two strings after the delegate are the identity
      // hashes Room compares with the value stored in room_master_table when it opens the file. A
      // schema change therefore has to update those strings and the insert in createAllTables
      // together.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `app_events` (`event_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");
            // The composite primary key allows one value per key for each event. ON DELETE CASCADE
            // removes an event's data rows when its app_events row is deleted, but only while
            // foreign keys are on.
            db.execSQL("CREATE TABLE IF NOT EXISTS `app_events_data` (`event_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`event_id`, `key`), FOREIGN KEY(`event_id`) REFERENCES `app_events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.execSQL("CREATE UNIQUE INDEX `index_app_events_data_event_id_key` ON `app_events_data` (`event_id`, `key`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"07deed54ffbcf3ff608f768c5003580a\")");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `app_events`");
            db.execSQL("DROP TABLE IF EXISTS `app_events_data`");
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase db) {
            // Forwards creation to any callbacks registered with the database builder, in the
            // order they were registered.
            if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
               int size = AnalyticsDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  AnalyticsDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            AnalyticsDatabase_Impl.this.mDatabase = db;
            // SQLite starts each connection with foreign keys off, so this must run on every open
            // for the cascade in app_events_data to take effect.
            db.execSQL("PRAGMA foreign_keys = ON");
            AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
               int size = AnalyticsDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  AnalyticsDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
               }
            }

         }

         @Override
         protected void validateMigration(SupportSQLiteDatabase db) {
            // Builds the expected shape of each table and compares it with what TableInfo.read
            // finds in the file. The last Column argument is the column's position in the primary
            // key, or 0 for a non-key column, so in app_events_data event_id is 1 and key is 2.
            HashMap<String, TableInfo.Column> eventsColumns = new HashMap<>(4);
            eventsColumns.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1));
            eventsColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
            eventsColumns.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
            eventsColumns.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
            TableInfo expectedEvents = new TableInfo("app_events", eventsColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo existing = TableInfo.read(db, "app_events");
            // A mismatch throws with both shapes in the message; app_events_data is checked only
            // once app_events matches.
            if (!expectedEvents.equals(existing)) {
               StringBuilder message = new StringBuilder();
               message.append("Migration didn't properly handle app_events(com.brivirel.android.event.db.AppEventInfo).\n Expected:\n");
               message.append(expectedEvents);
               message.append("\n Found:\n");
               message.append(existing);
               throw new IllegalStateException(message.toString());
            } else {
               HashMap<String, TableInfo.Column> dataColumns = new HashMap<>(3);
               dataColumns.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1));
               dataColumns.put("key", new TableInfo.Column("key", "TEXT", true, 2));
               dataColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0));
               HashSet<TableInfo.ForeignKey> dataForeignKeys = new HashSet<>(1);
               // The arguments are the referenced table, the delete action, the update action,
               // then the local and the referenced columns. They must match the FOREIGN KEY clause
               // in createAllTables exactly.
               dataForeignKeys.add(new TableInfo.ForeignKey("app_events", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"event_id"}), Arrays.asList(new String[]{"event_id"})));
               HashSet<TableInfo.Index> dataIndices = new HashSet<>(1);
               dataIndices.add(new TableInfo.Index("index_app_events_data_event_id_key", true, Arrays.asList(new String[]{"event_id", "key"})));
               TableInfo expectedEventsData = new TableInfo("app_events_data", dataColumns, dataForeignKeys, dataIndices);
               existing = TableInfo.read(db, "app_events_data");
               if (!expectedEventsData.equals(existing)) {
                  StringBuilder message = new StringBuilder();
                  message.append("Migration didn't properly handle app_events_data(com.brivirel.android.event.db.AppEventData).\n Expected:\n");
                  message.append(expectedEventsData);
                  message.append("\n Found:\n");
                  message.append(existing);
                  throw new IllegalStateException(message.toString());
               }
            }
         }
      }, "07deed54ffbcf3ff608f768c5003580a", "1c0cf813aaddec509d5c354f56ba0249");
      // The helper gets the configured file name and this RoomOpenHelper as its callback, and the
      // factory from the configuration then creates it.
      SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      builder.name(configuration.name);
      builder.callback(openHelper);
      SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }
}
