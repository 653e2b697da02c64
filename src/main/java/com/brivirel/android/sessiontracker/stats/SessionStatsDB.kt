/*
 * Abstract Room database that exposes the session stats DAO and the session event store. Room
 * supplies the implementations of both accessors.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.RoomDatabase
import com.brivirel.android.sessiontracker.events.EventStore

/**
 * Room database of the session statistics (session_tracker_stat.db).
 */
abstract class SessionStatsDB : RoomDatabase() {

    abstract fun sessionStatsDao(): SessionStatsDao

    abstract fun eventStore(): EventStore
}
