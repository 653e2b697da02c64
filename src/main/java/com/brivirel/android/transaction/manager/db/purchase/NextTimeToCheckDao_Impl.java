/*
 * Implements NextTimeToCheckDao with Room helpers on a shared RoomDatabase. insert goes through an
 * EntityInsertionAdapter and deleteAll reuses one pooled DELETE statement, and each runs in its
 * own transaction. get runs a one-row SELECT and maps the cursor into a CheckTimeEntity, or
 * returns null.
 */
package com.brivirel.android.transaction.manager.db.purchase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.transaction.manager.db.model.dbo.CheckTimeEntity;

public final class NextTimeToCheckDao_Impl extends NextTimeToCheckDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCheckTimeEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public NextTimeToCheckDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCheckTimeEntity = new EntityInsertionAdapter<CheckTimeEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT
                // id. Any other id is inserted as given, and OR ABORT makes an id that already
                // exists (for example 5 when row 5 is present) throw instead of replacing the row.
                return "INSERT OR ABORT INTO `next_time_to_check`(`id`,`next_time_to_check`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckTimeEntity value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.nextTimeToCheck);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM next_time_to_check";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // acquire hands out the shared compiled statement, and the release in finally returns it
        // even when the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(CheckTimeEntity checkTimeEntity) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCheckTimeEntity.insert(checkTimeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CheckTimeEntity get() {
        // There is no ORDER BY, so when several rows exist, SQLite decides which one LIMIT 1
        // returns.
        final String _sql = "SELECT * FROM next_time_to_check LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNextTimeToCheck = _cursor.getColumnIndexOrThrow("next_time_to_check");
            final CheckTimeEntity _result;
            // An empty table yields null rather than an exception, so callers must handle a
            // missing check time.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpNextTimeToCheck;
                _tmpNextTimeToCheck = _cursor.getLong(_cursorIndexOfNextTimeToCheck);
                _result = new CheckTimeEntity(_tmpId,_tmpNextTimeToCheck);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
