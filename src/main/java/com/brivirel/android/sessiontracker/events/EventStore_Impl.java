/*
 * Implements EventStore against a RoomDatabase. store inserts through an EntityInsertionAdapter
 * inside a transaction. findEvents runs a parameterised SELECT and maps each cursor row to a
 * SessionEvent.
 */
package com.brivirel.android.sessiontracker.events;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO of session_events. store() replaces the row of the same name.
 */
public final class EventStore_Impl extends EventStore {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SessionEvent> __insertionAdapterOfSessionEvent;

    public EventStore_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The SQL text and the bind order must match: placeholders 1 to 6 are name, type, window,
        // time_point, last_trigger_session and count.
        this.__insertionAdapterOfSessionEvent = new EntityInsertionAdapter<SessionEvent>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `session_events`(`name`,`type`,`window`,`time_point`,`last_trigger_session`,`count`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SessionEvent value) {
                stmt.bindString(1, value.name);
                stmt.bindLong(2, value.type);
                stmt.bindLong(3, value.window);
                stmt.bindLong(4, value.timePoint);
                stmt.bindLong(5, value.lastTriggerSession);
                stmt.bindLong(6, value.count);
            }
        };
    }

    @Override
    public void store(SessionEvent event) {
        // The transaction makes the insert atomic. If insert throws, setTransactionSuccessful is
        // skipped, and endTransaction in finally rolls the change back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSessionEvent.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SessionEvent> findEvents(int timePoint, long window) {
        // A row is due when it belongs to the window, its time_point has been reached, and it last
        // fired before this timePoint. For example, with timePoint 5 and window 1, a row with
        // time_point 3 and last_trigger_session 4 is returned, but one with last_trigger_session 5
        // is not. So an event comes back at most once per timePoint value.
        final String _sql = "SELECT * FROM `session_events` WHERE `window` = ? AND `time_point` <= ? AND `last_trigger_session` < ?";
        // acquire takes the number of bind arguments, here 3. The statement comes from a pool and
        // must be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, window);
        _statement.bindLong(2, timePoint);
        // timePoint is bound twice: once for the time_point bound and once for the
        // last_trigger_session comparison.
        _statement.bindLong(3, timePoint);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow fails at once if a column is missing, instead of returning -1
            // and failing later while reading.
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfWindow = _cursor.getColumnIndexOrThrow("window");
            final int _cursorIndexOfTimePoint = _cursor.getColumnIndexOrThrow("time_point");
            final int _cursorIndexOfLastTriggerSession = _cursor.getColumnIndexOrThrow("last_trigger_session");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            // getCount() presizes the list. An empty result gives an empty list, never null.
            final List<SessionEvent> _result = new ArrayList<SessionEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor arguments follow SessionEvent's declaration order. type and
                // count are read as int, the rest as long.
                _result.add(new SessionEvent(
                        _cursor.getString(_cursorIndexOfName),
                        _cursor.getInt(_cursorIndexOfType),
                        _cursor.getLong(_cursorIndexOfWindow),
                        _cursor.getLong(_cursorIndexOfTimePoint),
                        _cursor.getLong(_cursorIndexOfLastTriggerSession),
                        _cursor.getInt(_cursorIndexOfCount)));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
