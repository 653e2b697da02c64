/*
 * Analytics event "Start From Deeplink" whose Source entry falls back to "Other" when the given
 * source is null or empty.
 */
package com.brivirel.android.event.manual;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.brivirel.android.event.AppEvent;

@Keep
public class StartFromDeeplinkEvent extends AppEvent implements ManualSourceEvent {

    public StartFromDeeplinkEvent(String source) {
        super("Start From Deeplink", "Source");
        mData.putString("Source", TextUtils.isEmpty(source) ? "Other" : source);
    }
}
