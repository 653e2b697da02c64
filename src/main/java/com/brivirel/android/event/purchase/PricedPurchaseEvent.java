/*
 * Base for purchase events that carry a price. It stores the currency and the value as text, so
 * 4.99 becomes "4.99". The category goes through putNullableString instead of putString.
 */
package com.brivirel.android.event.purchase;

abstract public class PricedPurchaseEvent extends PurchaseEvent
{
    public PricedPurchaseEvent (String event, String purchaseName, String location, String transactionType, String purchaseCategory, String currency, double value)
    {
        super(event, purchaseName, location, transactionType);
        mData.putString("Currency", currency);
        mData.putString("Value", String.valueOf(value));
        putNullableString("Product Name", purchaseCategory);
    }
}
