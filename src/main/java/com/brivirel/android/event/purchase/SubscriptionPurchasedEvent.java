/*
 * Priced purchase event named "Subscription Purchased". All six arguments go unchanged to
 * PricedPurchaseEvent, which stores them in mData.
 */
package com.brivirel.android.event.purchase;

public class SubscriptionPurchasedEvent extends PricedPurchaseEvent
{
    public SubscriptionPurchasedEvent (String purchaseName, String location, String transactionType, String purchaseCategory, String currency, double value)
    {
        super("Subscription Purchased", purchaseName, location, transactionType, purchaseCategory, currency, value);
    }
}
