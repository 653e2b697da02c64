/*
 * AppEvent whose name comes from the caller and is passed straight to AppEvent.
 */
package com.brivirel.android.event.braze;

import com.brivirel.android.event.AppEvent;

public class CustomBrazeEvent extends AppEvent {
   public CustomBrazeEvent(String name) {
      super(name);
   }
}
