/*
 * Stores and reads ProductEntity rows in the purchase_data SQLite table through a RoomDatabase.
 * The constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * full-table delete statement, all tied to the same database. Each write method runs its adapter
 * inside a transaction that is committed only if setTransactionSuccessful is reached, so an
 * exception rolls the whole call back. The three read methods bind their arguments, look up column
 * indexes by name, read each row from a Cursor and turn the stored type and validation_status
 * strings back into values through the same two converters the writes use.
 */
package com.brivirel.android.transaction.manager.db.purchase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.brivirel.android.transaction.manager.db.model.converter.PurchaseTypeConverter;
import com.brivirel.android.transaction.manager.db.model.converter.StatusConverter;
import com.brivirel.android.transaction.manager.db.model.dbo.ProductEntity;
import com.brivirel.android.transaction.manager.model.data.PurchaseType;
import com.brivirel.android.verification.data.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract PurchaseDataDao for one database instance. The column order in the
 * insert and update bind methods must stay in step with the column lists in their SQL strings.
 */
public final class PurchaseDataDaoImpl extends PurchaseDataDao {
    /**
     * Every statement, query and transaction in this class goes through this database, including
     * those run by the adapters built on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole ProductEntity as one new row. insertAll uses it for lists.
     */
    private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

    /**
     * Deletes a row by matching only the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<ProductEntity> __deletionAdapterOfProductEntity;

    /**
     * Overwrites all columns of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<ProductEntity> __updateAdapterOfProductEntity;

    /**
     * A compiled statement reused across calls. clearTable must pair each acquire with a release
     * so the statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Used both when binding type for writes and when decoding it on reads, so a stored string and
     * the value read back come from the same pair of methods.
     */
    private final PurchaseTypeConverter __productTypeConverter = new PurchaseTypeConverter();

    /**
     * Shared the same way for validation_status. Its output strings are also what
     * getValidPurchases compares against in SQL.
     */
    private final StatusConverter __validationStatusConverter = new StatusConverter();

    public PurchaseDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity with id 0 gets a
                // key chosen by SQLite if id is the integer primary key, while id 7 is stored as
                // 7. OR ABORT makes a constraint conflict, such as an existing id, fail the
                // statement.
                return "INSERT OR ABORT INTO `purchase_data`(`id`,`product_id`,`type`,`purchase_token`,`order_id`,`bundle_id`,`developer_payload`,`exist_on_google`,`sdk_version`,`validation_status`,`is_active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductEntity value) {
                stmt.bindLong(1, value.id);
                if (value.productId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.productId);
                }
                final String _tmp;
                // The type is stored as the converter's string. If the converter returns null, the
                // column is stored as NULL and read back as a null string.
                _tmp = __productTypeConverter.fromPurchaseType(value.type);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.purchaseToken == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.purchaseToken);
                }
                if (value.orderId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.orderId);
                }
                if (value.bundleId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.bundleId);
                }
                if (value.developerPayload == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.developerPayload);
                }
                final long _tmp_1;
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so 1
                // round-trips to true and 0 to false.
                _tmp_1 = value.existOnGoogle ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                if (value.sdkVersion == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.sdkVersion);
                }
                final String _tmp_2;
                // The string stored here must equal 'VALID' or 'CANNOT_VERIFY' for the row to be
                // returned by getValidPurchases, because that query compares the raw text.
                _tmp_2 = __validationStatusConverter.fromStatus(value.validationStatus);
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                final long _tmp_3;
                _tmp_3 = value.isActive ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
            }
        };
        this.__deletionAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is used. A passed entity whose id is not in the table deletes
                // nothing and raises no error.
                return "DELETE FROM `purchase_data` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductEntity value) {
                // The entity's other fields are ignored, so a stale copy still deletes the row
                // with the same id.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, including id itself, on the row matched by the WHERE id.
                // Because parameters 1 and 12 both receive value.id, the key never changes.
                return "UPDATE OR ABORT `purchase_data` SET `id` = ?,`product_id` = ?,`type` = ?,`purchase_token` = ?,`order_id` = ?,`bundle_id` = ?,`developer_payload` = ?,`exist_on_google` = ?,`sdk_version` = ?,`validation_status` = ?,`is_active` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductEntity value) {
                // Parameters 1 to 11 mirror the INSERT bind above, and parameter 12 is the WHERE
                // key. Changing one bind method without the other would make the two write paths
                // store different encodings.
                stmt.bindLong(1, value.id);
                if (value.productId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.productId);
                }
                final String _tmp;
                _tmp = __productTypeConverter.fromPurchaseType(value.type);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.purchaseToken == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.purchaseToken);
                }
                if (value.orderId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.orderId);
                }
                if (value.bundleId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.bundleId);
                }
                if (value.developerPayload == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.developerPayload);
                }
                final long _tmp_1;
                _tmp_1 = value.existOnGoogle ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                if (value.sdkVersion == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.sdkVersion);
                }
                final String _tmp_2;
                _tmp_2 = __validationStatusConverter.fromStatus(value.validationStatus);
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                final long _tmp_3;
                _tmp_3 = value.isActive ? 1 : 0;
                // is_active uses the same 1/0 encoding as exist_on_google.
                stmt.bindLong(11, _tmp_3);
                // WHERE `id` = ?
                stmt.bindLong(12, value.id);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row in purchase_data.
                final String _query = "DELETE FROM purchase_data";
                return _query;
            }
        };
    }

    @Override
    public void delete(final ProductEntity item) {
        // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the delete back.
        __db.beginTransaction();
        try {
            __deletionAdapterOfProductEntity.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<ProductEntity> products) {
        __db.beginTransaction();
        try {
            // All rows go in one transaction. If one row aborts, for example on a duplicate id,
            // the rows already inserted from the same list are rolled back too. An empty list
            // commits an empty transaction.
            __insertionAdapterOfProductEntity.insert(products);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ProductEntity item) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here. An entity whose id
            // has no row changes nothing and reports no error.
            __updateAdapterOfProductEntity.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<ProductEntity> products) {
        __db.beginTransaction();
        try {
            // Updates each entity in the list by its own id within one transaction, so a failure
            // partway through undoes the earlier updates in the same call.
            __updateAdapterOfProductEntity.handleMultiple(products);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearTable() {
        // The statement is acquired before the transaction starts. It is released in the finally
        // block after endTransaction, so it returns to the shared slot even when the delete
        // throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public ProductEntity findByProductId(final String productId) {
        // With no ORDER BY, LIMIT 1 returns one unspecified row when several rows share a
        // product_id. A null argument is bound as NULL, and product_id = NULL is never true in
        // SQL, so findByProductId(null) returns null.
        final String _sql = "SELECT * FROM purchase_data WHERE product_id = ? LIMIT 1";
        // The acquired query holds one argument slot. It is released in the finally block below so
        // it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name once. getColumnIndexOrThrow throws if a column
            // is absent, which happens before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfPurchaseToken = _cursor.getColumnIndexOrThrow("purchase_token");
            final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
            final int _cursorIndexOfBundleId = _cursor.getColumnIndexOrThrow("bundle_id");
            final int _cursorIndexOfDeveloperPayload = _cursor.getColumnIndexOrThrow("developer_payload");
            final int _cursorIndexOfExistOnGoogle = _cursor.getColumnIndexOrThrow("exist_on_google");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfValidationStatus = _cursor.getColumnIndexOrThrow("validation_status");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
            final ProductEntity _result;
            // moveToFirst is false when no row matched, and the method then returns null instead
            // of throwing.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final PurchaseType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                // A NULL type column reaches the converter as a null string. What that decodes to
                // depends on toPurchaseType.
                _tmpType = __productTypeConverter.toPurchaseType(_tmp);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpBundleId;
                _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                final boolean _tmpExistOnGoogle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
                // Any nonzero integer means true, for example 2 reads as true and 0 as false.
                _tmpExistOnGoogle = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final Status _tmpValidationStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
                _tmpValidationStatus = __validationStatusConverter.toStatus(_tmp_2);
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                // The arguments follow ProductEntity's constructor order, which differs from no
                // column above. Reordering either side would silently swap fields of the same
                // type.
                _result = new ProductEntity(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, so both happen even if a
            // converter throws while decoding a row.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProductEntity> getAllPurchases() {
        // No filter and no ORDER BY, so the list order is whatever SQLite returns.
        final String _sql = "SELECT * FROM purchase_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfPurchaseToken = _cursor.getColumnIndexOrThrow("purchase_token");
            final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
            final int _cursorIndexOfBundleId = _cursor.getColumnIndexOrThrow("bundle_id");
            final int _cursorIndexOfDeveloperPayload = _cursor.getColumnIndexOrThrow("developer_payload");
            final int _cursorIndexOfExistOnGoogle = _cursor.getColumnIndexOrThrow("exist_on_google");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfValidationStatus = _cursor.getColumnIndexOrThrow("validation_status");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
            // The list is sized from the row count. An empty table yields an empty list, never
            // null.
            final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once, and zero
            // times for an empty cursor.
            while(_cursor.moveToNext()) {
                final ProductEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final PurchaseType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _tmpType = __productTypeConverter.toPurchaseType(_tmp);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpBundleId;
                _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                final boolean _tmpExistOnGoogle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
                _tmpExistOnGoogle = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final Status _tmpValidationStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
                // validation_status is decoded per row through the same converter used when
                // writing it.
                _tmpValidationStatus = __validationStatusConverter.toStatus(_tmp_2);
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                _item = new ProductEntity(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive);
                // Each row becomes a new ProductEntity. No row is skipped, even one whose type or
                // status decodes to null.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProductEntity> getValidPurchases() {
        // Rows whose status is any other string, or NULL, are left out, because NULL == 'VALID' is
        // not true in SQL.
        final String _sql = "SELECT * FROM purchase_data WHERE validation_status == 'VALID' OR validation_status == 'CANNOT_VERIFY'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfPurchaseToken = _cursor.getColumnIndexOrThrow("purchase_token");
            final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
            final int _cursorIndexOfBundleId = _cursor.getColumnIndexOrThrow("bundle_id");
            final int _cursorIndexOfDeveloperPayload = _cursor.getColumnIndexOrThrow("developer_payload");
            final int _cursorIndexOfExistOnGoogle = _cursor.getColumnIndexOrThrow("exist_on_google");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfValidationStatus = _cursor.getColumnIndexOrThrow("validation_status");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
            final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
            // Rows are decoded exactly as in getAllPurchases. Only the WHERE clause differs, so a
            // change to the column mapping must be made in all three readers.
            while(_cursor.moveToNext()) {
                final ProductEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final PurchaseType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _tmpType = __productTypeConverter.toPurchaseType(_tmp);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpBundleId;
                _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                final boolean _tmpExistOnGoogle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
                _tmpExistOnGoogle = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final Status _tmpValidationStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
                _tmpValidationStatus = __validationStatusConverter.toStatus(_tmp_2);
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                _item = new ProductEntity(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive);
                _result.add(_item);
            }
            // Returns an empty list when no row has either accepted status.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
