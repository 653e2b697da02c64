/*
 * AppEvent whose name is fixed to "Braze Premium Screen Shown" for every instance.
 */
package com.brivirel.android.event.braze;

import com.brivirel.android.event.AppEvent;

public class BrazePremiumScreenShownEvent extends AppEvent {
   public BrazePremiumScreenShownEvent() {
      super("Braze Premium Screen Shown");
   }
}
