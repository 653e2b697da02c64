/*
 * Base for purchase analytics events. It stores the product ID, screen ID and source under fixed
 * keys in mData and passes "Source" as the second super argument. Subclasses add their fields
 * after this constructor runs.
 */
package com.brivirel.android.event.purchase;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.manual.ManualProductEvent;
import com.brivirel.android.event.manual.ManualScreenEvent;
import com.brivirel.android.event.manual.ManualSourceEvent;

abstract public class PurchaseEvent extends AppEvent implements ManualProductEvent, ManualScreenEvent, ManualSourceEvent
{
    public PurchaseEvent (String event, String purchaseName, String location, String transactionType)
    {
        super(event, "Source");
        mData.putString("Product ID", purchaseName);
        mData.putString("Screen ID", location);
        mData.putString("Source", transactionType);
    }
}
