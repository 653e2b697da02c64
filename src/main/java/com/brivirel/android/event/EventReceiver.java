/*
 * Target of AppEvent.register; also takes a listener and string attributes.
 */
package com.brivirel.android.event;

public interface EventReceiver {

    void onAppEvent(AppEvent appEvent);

    void onDevEvent(AppEventListener listener);

    void onAttribute(String key, String value);
}
