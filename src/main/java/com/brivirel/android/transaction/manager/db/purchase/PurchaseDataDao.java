/*
 * Declares the operations on ProductEntity purchase records: lookups for all purchases, valid
 * purchases or one purchase by product id, batch insert and update, single update and delete, and
 * clearTable.
 */
package com.brivirel.android.transaction.manager.db.purchase;

import com.brivirel.android.transaction.manager.db.model.dbo.ProductEntity;

import java.util.List;

public abstract class PurchaseDataDao {

    public abstract List<ProductEntity> getAllPurchases();

    public abstract ProductEntity findByProductId(String productId);

    public abstract List<ProductEntity> getValidPurchases();

    public abstract void insertAll(List<ProductEntity> purchases);

    public abstract void update(ProductEntity purchaseData);

    public abstract void delete(ProductEntity purchaseData);

    public abstract void updateAll(List<ProductEntity> loadAllPurchases);

    public abstract void clearTable();
}
