/*
 * Analytics event "Start From Widget" that stores a Source entry. The no-argument constructor uses
 * "Default".
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.AppEvent;

@Keep
public class StartFromWidgetEvent extends AppEvent implements ManualSourceEvent {

    public StartFromWidgetEvent() {
        this("Default");
    }

    public StartFromWidgetEvent(String source) {
        super("Start From Widget", "Source");
        mData.putString("Source", source);
    }
}
