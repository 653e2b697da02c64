/*
 * Purchase event named "Checkout Failed". It stores the error under "Reason", and stores the
 * category under "Product Name" only when it is non-null.
 */
package com.brivirel.android.event.purchase;

public class CheckoutFailedEvent extends PurchaseEvent
{
    public CheckoutFailedEvent (String purchaseName, String location, String transactionType, String purchaseCategory, String error)
    {
        super("Checkout Failed", purchaseName, location, transactionType);
        if (purchaseCategory != null) {
            mData.putString("Product Name", purchaseCategory);
        }
        mData.putString("Reason", error);
    }
}
