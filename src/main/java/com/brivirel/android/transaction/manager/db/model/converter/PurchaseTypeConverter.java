/*
 * Converts PurchaseType values to and from their constant names; valueOf throws on a stored name
 * that matches no constant.
 */
package com.brivirel.android.transaction.manager.db.model.converter;

import com.brivirel.android.transaction.manager.model.data.PurchaseType;

public final class PurchaseTypeConverter {

    public final PurchaseType toPurchaseType(String name) {
        return PurchaseType.valueOf(name);
    }

    public final String fromPurchaseType(PurchaseType purchaseType) {
        return purchaseType.name();
    }
}
