/*
 * Limits the events delivered to the Braze sink to a fixed list of event classes.
 */
package com.brivirel.android.tracking.filter;

import com.brivirel.android.event.purchase.CheckoutCompleteEvent;
import com.brivirel.android.event.braze.BrazeBaseEvent;
import com.brivirel.android.event.braze.BrazePremiumScreenShownEvent;
import com.brivirel.android.event.braze.CustomBrazeEvent;
import com.brivirel.android.event.braze.InterShownEvent;
import com.brivirel.android.event.manual.PremiumOptionSelectedEvent;
import com.brivirel.android.event.manual.PremiumScreenShownEvent;

public class BrazeEventFilter extends NameSetFilter {
  /**
   * Entries are fully qualified names from Class.getName() and are compared exactly, so listing a
   * class does not admit classes that extend it; each class to be sent must appear here itself.
   */
  public static final String[] BRAZE_EVENTS = {
      PremiumScreenShownEvent.class.getName(),
      CheckoutCompleteEvent.class.getName(),
      InterShownEvent.class.getName(),
      CustomBrazeEvent.class.getName(),
      BrazeBaseEvent.class.getName(),
      BrazePremiumScreenShownEvent.class.getName(),
      PremiumOptionSelectedEvent.class.getName()
  };

  public BrazeEventFilter() {
    super(BRAZE_EVENTS);
  }
}
