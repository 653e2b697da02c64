/*
 * Analytics event named "Charging Screen Launched" that carries no data fields.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.AppEvent;

@Keep
public class ChargingScreenLaunchedEvent extends AppEvent {

    public ChargingScreenLaunchedEvent() {
        super("Charging Screen Launched");
    }
}
