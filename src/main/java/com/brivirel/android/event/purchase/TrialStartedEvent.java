/*
 * Priced purchase event named "Trial Started". Every argument passes unchanged to
 * PricedPurchaseEvent, which stores it in mData.
 */
package com.brivirel.android.event.purchase;

public class TrialStartedEvent extends PricedPurchaseEvent {
    public TrialStartedEvent (String purchaseName, String location, String transactionType, String purchaseCategory, String currency, double value)
    {
        super("Trial Started", purchaseName, location, transactionType, purchaseCategory, currency, value);
    }
}
