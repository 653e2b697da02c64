/*
 * AppEvent whose name is fixed to "Inter Shown" at construction.
 */
package com.brivirel.android.event.braze;

import com.brivirel.android.event.AppEvent;

public class InterShownEvent extends AppEvent {
   public InterShownEvent() {
      super("Inter Shown");
   }
}
