/*
 * Implements SessionStatsDao over the RoomDatabase passed in. insert binds an entity through one
 * reusable insertion adapter inside a transaction. Both queries select only rows whose type is
 * 101, using pooled RoomSQLiteQuery statements that are released once the cursor closes.
 */
package com.brivirel.android.sessiontracker.stats;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.sessiontracker.converter.DateConverter;

import java.util.Date;

/**
 * Room DAO of session_stats. Dates are stored as epoch milliseconds.
 */
public final class SessionStatsDao_Impl extends SessionStatsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SessionEventEntity> __insertionAdapterOfSessionEventEntity;

    private final DateConverter __dateConverter = new DateConverter();

    public SessionStatsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSessionEventEntity = new EntityInsertionAdapter<SessionEventEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 gets the next
                // AUTOINCREMENT id. OR ABORT makes a duplicate non-zero id fail the insert.
                return "INSERT OR ABORT INTO `session_stats`(`id`,`date`,`type`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SessionEventEntity value) {
                stmt.bindLong(1, value.id);
                final Long _tmp = __dateConverter.toMillis(value.date);
                // A null from the converter is bound as SQL NULL, which the nullable date column
                // accepts.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                stmt.bindLong(3, value.type);
            }
        };
    }

    @Override
    public void insert(SessionEventEntity event) {
        // The transaction makes the adapter's insert commit or roll back as one step, even when
        // called outside another transaction.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSessionEventEntity.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int sessionCount() {
        final String _sql = "SELECT COUNT(*) FROM session_stats WHERE type = ?";
        // acquire takes a pooled statement sized for one argument. It must be released in finally,
        // or the pool loses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, 101);
        final Cursor _cursor = __db.query(_statement);
        try {
            // COUNT(*) always yields one row, so the 0 fallback covers only a cursor that cannot
            // move.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Date lastSessionDate() {
        // Returns the earliest date among type-101 rows. SQLite sorts NULL first in ascending
        // order, so one such row with a null date makes this method return null even when other
        // rows have dates.
        final String _sql = "SELECT date FROM session_stats WHERE type = ? ORDER BY date ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, 101);
        final Cursor _cursor = __db.query(_statement);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                return __dateConverter.toDate(_cursor.getLong(0));
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
