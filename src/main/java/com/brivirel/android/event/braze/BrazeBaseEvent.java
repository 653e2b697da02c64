/*
 * Base event that only subclasses or its package can construct; it passes AppEvent a null name.
 */
package com.brivirel.android.event.braze;

import com.brivirel.android.event.AppEvent;

public class BrazeBaseEvent extends AppEvent {
   protected BrazeBaseEvent() {
      super((String)null);
   }
}
