/*
 * Declares the Room database for purchase records and check-time records, with one abstract
 * accessor per DAO; TransactionManagerDatabase_Impl supplies the DAO instances and the schema.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.RoomDatabase;

import com.brivirel.android.transaction.manager.db.purchase.NextTimeToCheckDao;
import com.brivirel.android.transaction.manager.db.purchase.PurchaseDataDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TransactionManagerDatabase extends RoomDatabase {

    static {
        new Companion(null);
    }

    public abstract NextTimeToCheckDao nextTimeToCheckDao();

    public abstract PurchaseDataDao purchaseDataDao();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker argument, so the static
         * block can pass null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
