/*
 * Callback contract whose single method receives an AppEvent.
 */
package com.brivirel.android.event;

public interface AppEventListener {
    void onAppEvent(AppEvent appEvent);
}
