/*
 * Handles session state values from SessionTracker. On 101 it logs a session properties event and
 * tracks the source as an Adjust event. On 200 it reports the current Adjust adid, and all other
 * values are ignored.
 */
package com.brivirel.android;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.adjust.AdjustIdReporter;
import com.brivirel.android.event.orientation.OrientationTracker;
import com.brivirel.android.event.permission.PermissionEventTracker;
import com.brivirel.android.event.session.SessionPropertiesEvent;

public final class SessionEventConsumer implements io.reactivex.functions.Consumer {
    private final PermissionEventTracker tracker;
    private final OrientationTracker eventLogger;
    private final String source;

    public SessionEventConsumer(PermissionEventTracker tracker, OrientationTracker eventLogger, String source) {
        this.tracker = tracker;
        this.eventLogger = eventLogger;
        this.source = source;
    }

    @Override
    public final void accept(Object data1) {
        Integer it = (Integer) data1;
        if (it.intValue() == 101) {
            // The event carries the Location and Notifications permission events and the current
            // orientation event.
            BrivirelSdk.logEvent(new SessionPropertiesEvent()
                    .attach(tracker.fromName("Location"))
                    .attach(tracker.fromName("Notifications"))
                    .attach(eventLogger.createEvent()));
            // A null or empty source skips the Adjust event, so a missing launch token still lets
            // the session properties be logged.
            if (!TextUtils.isEmpty(source)) Adjust.trackEvent(new AdjustEvent(source));
        } else if (it.intValue() == 200) {
            AdjustIdReporter.setAdjustId(Adjust.getAdid());
        }
    }
}
