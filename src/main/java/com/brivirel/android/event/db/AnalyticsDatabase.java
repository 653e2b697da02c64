/*
 * Room database of app events; NAME holds its file name and appEventDao gives access to the data.
 */
package com.brivirel.android.event.db;

import androidx.room.RoomDatabase;

abstract class AnalyticsDatabase extends RoomDatabase {
   public static final String NAME = "analytics_sdk.db";

   public abstract AppEventDao appEventDao();
}
