/*
 * Declares the next_time_to_check operations: read one row, insert a row and delete all rows.
 */
package com.brivirel.android.transaction.manager.db.purchase;

import com.brivirel.android.transaction.manager.db.model.dbo.CheckTimeEntity;

public abstract class NextTimeToCheckDao {

    public abstract CheckTimeEntity get();

    public abstract void insert(CheckTimeEntity checkTimeEntity);

    public abstract void deleteAll();
}
