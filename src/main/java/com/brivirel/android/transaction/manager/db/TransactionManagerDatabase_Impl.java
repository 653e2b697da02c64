/*
 * Concrete Room database with two tables, purchase_data and next_time_to_check. Room calls
 * createOpenHelper to build the SQLite helper, whose RoomOpenHelper delegate creates, drops and
 * checks the schema, and calls createInvalidationTracker to watch both tables. Each DAO getter
 * builds its implementation on first use and returns that same instance afterwards, so both DAOs
 * share this database object and its transactions. clearAllTables empties both tables in one
 * transaction, then checkpoints the log and vacuums the file when no transaction is still open.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.transaction.manager.db.purchase.NextTimeToCheckDao;
import com.brivirel.android.transaction.manager.db.purchase.NextTimeToCheckDao_Impl;
import com.brivirel.android.transaction.manager.db.purchase.PurchaseDataDao;
import com.brivirel.android.transaction.manager.db.purchase.PurchaseDataDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class TransactionManagerDatabase_Impl extends TransactionManagerDatabase {
    /**
     * Volatile so that a thread reading a non-null value without the lock also sees a fully
     * constructed object, which the double-checked locking below depends on.
     */
    private volatile PurchaseDataDao _purchaseDataDao;

    private volatile NextTimeToCheckDao _nextTimeToCheckDao;

    @Override
    public NextTimeToCheckDao nextTimeToCheckDao() {
        // Fast path without locking; the second null check inside the synchronized block stops two
        // threads that both saw null from creating two instances.
        if (_nextTimeToCheckDao != null) {
            return _nextTimeToCheckDao;
        } else {
            synchronized(this) {
                if(_nextTimeToCheckDao == null) {
                    _nextTimeToCheckDao = new NextTimeToCheckDao_Impl(this);
                }
                return _nextTimeToCheckDao;
            }
        }
    }

    @Override
    public PurchaseDataDao purchaseDataDao() {
        // Same double-checked lazy creation as nextTimeToCheckDao, building a PurchaseDataDaoImpl
        // bound to this database.
        if (_purchaseDataDao != null) {
            return _purchaseDataDao;
        } else {
            synchronized(this) {
                if(_purchaseDataDao == null) {
                    _purchaseDataDao = new PurchaseDataDaoImpl(this);
                }
                return _purchaseDataDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed in the
        // builder, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction, so either both tables are emptied or, if a
            // statement throws, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `purchase_data`");
            _db.execSQL("DELETE FROM `next_time_to_check`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws, and the checkpoint and VACUUM below
            // still run after it.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead-log pages back into the main database file. The
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Names the tables whose writes the tracker reports to observers; a table left out of this
        // list would change without notifying anyone.
        return new InvalidationTracker(this, "purchase_data","next_time_to_check");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate for schema version 1. RoomOpenHelper calls its methods when the file is
        // created, opened or migrated. The first of the two strings that close this call is also
        // the value written into room_master_table by createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must match the TableInfo expectations in
                // validateMigration, or opening a migrated database throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `type` TEXT NOT NULL, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT NOT NULL, `is_active` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `next_time_to_check` INTEGER NOT NULL)");
                // room_master_table holds one row with the fixed id 42; INSERT OR REPLACE
                // overwrites it, so running creation again still leaves a single row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aafccc18cb41b3b3ad58b77384dd0e7c\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the two data tables and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `purchase_data`");
                _db.execSQL("DROP TABLE IF EXISTS `next_time_to_check`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks stays null when no callbacks were added through the builder, hence
                // the check before the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened connection first so that the tracker setup and the user
                // callbacks that follow can already run queries through it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations. It builds the expected shape of each table and compares it
            // with what TableInfo.read finds in the file. The last Column argument is the
            // primary-key position: 1 for id and 0 for every other column.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsPurchaseData = new HashMap<String, TableInfo.Column>(11);
                _columnsPurchaseData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPurchaseData.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0));
                _columnsPurchaseData.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsPurchaseData.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0));
                _columnsPurchaseData.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0));
                _columnsPurchaseData.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0));
                _columnsPurchaseData.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0));
                _columnsPurchaseData.put("exist_on_google", new TableInfo.Column("exist_on_google", "INTEGER", true, 0));
                _columnsPurchaseData.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", false, 0));
                _columnsPurchaseData.put("validation_status", new TableInfo.Column("validation_status", "TEXT", true, 0));
                _columnsPurchaseData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPurchaseData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPurchaseData = new TableInfo("purchase_data", _columnsPurchaseData, _foreignKeysPurchaseData, _indicesPurchaseData);
                final TableInfo _existingPurchaseData = TableInfo.read(_db, "purchase_data");
                // Any difference in column names, types, nullability, key position, foreign keys
                // or indices makes the two infos unequal, and the message prints both for
                // comparison.
                if (!_infoPurchaseData.equals(_existingPurchaseData)) {
                    throw new IllegalStateException("Migration didn't properly handle purchase_data(com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo).\n"
                            + " Expected:\n" + _infoPurchaseData + "\n"
                            + " Found:\n" + _existingPurchaseData);
                }
                // Same check for next_time_to_check: a two-column table with id as the primary key
                // and a non-null INTEGER next_time_to_check.
                final HashMap<String, TableInfo.Column> _columnsNextTimeToCheck = new HashMap<String, TableInfo.Column>(2);
                _columnsNextTimeToCheck.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNextTimeToCheck.put("next_time_to_check", new TableInfo.Column("next_time_to_check", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNextTimeToCheck = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNextTimeToCheck = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNextTimeToCheck = new TableInfo("next_time_to_check", _columnsNextTimeToCheck, _foreignKeysNextTimeToCheck, _indicesNextTimeToCheck);
                final TableInfo _existingNextTimeToCheck = TableInfo.read(_db, "next_time_to_check");
                if (!_infoNextTimeToCheck.equals(_existingNextTimeToCheck)) {
                    throw new IllegalStateException("Migration didn't properly handle next_time_to_check(com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo).\n"
                            + " Expected:\n" + _infoNextTimeToCheck + "\n"
                            + " Found:\n" + _existingNextTimeToCheck);
                }
            }
        }, "aafccc18cb41b3b3ad58b77384dd0e7c", "a1a41a31727e8f34677a1fc611a84c56");
        // Builds the helper configuration from the context and file name in Room's
        // DatabaseConfiguration; the factory from that configuration chooses the concrete SQLite
        // helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
