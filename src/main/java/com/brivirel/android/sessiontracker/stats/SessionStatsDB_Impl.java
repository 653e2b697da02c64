/*
 * Opens the SQLite database behind SessionStatsDB through Room at schema version 1, holding the
 * session_stats and session_events tables. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops, validates and opens that schema. Both tables are registered with the
 * invalidation tracker, so observers learn of writes to them. The two DAOs are built lazily on
 * first request and share this database instance. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.sessiontracker.events.EventStore;
import com.brivirel.android.sessiontracker.events.EventStore_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of SessionStatsDB at schema version 1, written by hand in the shape Room
 * generates.
 */
public final class SessionStatsDB_Impl extends SessionStatsDB {
    /**
     * Set once by sessionStatsDao(); volatile so the unlocked first read sees a fully built DAO
     * created on another thread.
     */
    private volatile SessionStatsDao _sessionStatsDao;

    private volatile EventStore _eventStore;

    @Override
    public SessionStatsDao sessionStatsDao() {
        // Fast path without locking once the DAO exists; the second null check under the lock
        // makes two racing threads get the same instance.
        if (_sessionStatsDao != null) {
            return _sessionStatsDao;
        }
        synchronized (this) {
            if (_sessionStatsDao == null) {
                _sessionStatsDao = new SessionStatsDao_Impl(this);
            }
            return _sessionStatsDao;
        }
    }

    @Override
    public EventStore eventStore() {
        // Same double-checked pattern as sessionStatsDao, sharing the lock on this, so at most one
        // EventStore_Impl is ever kept.
        if (_eventStore != null) {
            return _eventStore;
        }
        synchronized (this) {
            if (_eventStore == null) {
                _eventStore = new EventStore_Impl(this);
            }
            return _eventStore;
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed in the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all: if one throws, setTransactionSuccessful
            // is never reached and endTransaction rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `session_stats`");
            _db.execSQL("DELETE FROM `session_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. The full WAL checkpoint copies logged pages into
            // the main file, and the cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the SQL table names exactly, or writes to a table notify no
        // observer.
        return new InvalidationTracker(this, new String[]{"session_stats", "session_events"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps ids from being reused after rows are deleted. Date is the
                // only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `type` INTEGER NOT NULL)");
                // Keyed by name, so session_events holds at most one row per event name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `session_events` (`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `window` INTEGER NOT NULL, `time_point` INTEGER NOT NULL, `last_trigger_session` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table stores IDENTITY_HASH. On later opens Room compares
                // it with IDENTITY_HASH and the legacy hash given below, and throws if neither
                // matches.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"" + IDENTITY_HASH + "\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two app tables are dropped. room_master_table stays, and its row is
                // replaced when createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `session_stats`");
                _db.execSQL("DROP TABLE IF EXISTS `session_events`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // mDatabase and the tracker are set up before any user callback runs, so callbacks
                // get a ready database.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // TableInfo.Column takes name, type, NOT NULL and primary-key position, so id is
                // key position 1 and date is the only column that may be null.
                final HashMap<String, TableInfo.Column> _columnsStats = new HashMap<>(3);
                _columnsStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsStats.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
                _columnsStats.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                final TableInfo _infoStats = new TableInfo("session_stats", _columnsStats, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read loads the schema actually on disk. Any difference in columns,
                // keys or indices throws, printing both shapes and stopping the open.
                final TableInfo _existingStats = TableInfo.read(_db, "session_stats");
                if (!_infoStats.equals(_existingStats)) {
                    throw new IllegalStateException("Migration didn't properly handle session_stats(com.brivirel.android.sessiontracker.stats.SessionEventEntity).\n"
                            + " Expected:\n" + _infoStats + "\n Found:\n" + _existingStats);
                }
                final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<>(6);
                // name is the TEXT primary key at position 1, and every column of session_events
                // is NOT NULL, matching the CREATE statement above.
                _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", true, 1));
                _columnsEvents.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsEvents.put("window", new TableInfo.Column("window", "INTEGER", true, 0));
                _columnsEvents.put("time_point", new TableInfo.Column("time_point", "INTEGER", true, 0));
                _columnsEvents.put("last_trigger_session", new TableInfo.Column("last_trigger_session", "INTEGER", true, 0));
                _columnsEvents.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
                final TableInfo _infoEvents = new TableInfo("session_events", _columnsEvents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingEvents = TableInfo.read(_db, "session_events");
                if (!_infoEvents.equals(_existingEvents)) {
                    throw new IllegalStateException("Migration didn't properly handle session_events(com.brivirel.android.sessiontracker.events.SessionEvent).\n"
                            + " Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents);
                }
            }
        }, IDENTITY_HASH, "5d7a5e0c2b0f4f3bb1c8a4d6e2f1a9c7");
        // The helper gets the database name from the Room configuration and the RoomOpenHelper as
        // its callback. The configured factory then builds it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Must equal the value createAllTables writes to room_master_table, or opening an existing
     * file fails the identity check.
     */
    private static final String IDENTITY_HASH = "3c1f9b7e8a2d4c6f0e5b7a9d1c3e5f70";
}
