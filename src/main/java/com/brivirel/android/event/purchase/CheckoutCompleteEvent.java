/*
 * Purchase event named "Checkout Complete", with product, screen, source, category, currency and
 * value stored through PricedPurchaseEvent.
 */
package com.brivirel.android.event.purchase;

public class CheckoutCompleteEvent extends PricedPurchaseEvent
{
    public CheckoutCompleteEvent (String purchaseName, String location, String transactionType, String purchaseCategory, String currency, double value)
    {
        super("Checkout Complete", purchaseName, location, transactionType, purchaseCategory, currency, value);
    }
}
