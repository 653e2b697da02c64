/*
 * Analytics event "Widget Installed" that stores the widget type under the key "type". The
 * no-argument constructor uses "Default".
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.AppEvent;

@Keep
public class WidgetInstalledEvent extends AppEvent {

    private static final String TYPE = "type";

    public WidgetInstalledEvent() {
        this("Default");
    }

    public WidgetInstalledEvent(final String type) {
        super("Widget Installed", "type");
        mData.putString("type", type);
    }
}
