/*
 * Singleton gate over Firebase Performance. Traces are created only while both the static enabled
 * flag and Firebase collection are on. startTrace returns a started PerfTrace that the caller
 * stops later. logEvent records a DevEvent as a trace that is started, tagged and stopped at once.
 */
package com.brivirel.android.logging;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;

public final class PerformanceTracker {

    public static final PerformanceTracker instance = new PerformanceTracker();
    /**
     * Static, so one flag is shared across the process even though it is set through the instance;
     * it is false until setEnabled(true).
     */
    private static boolean enabled;

    private PerformanceTracker() {
    }

    public final PerfTrace startTrace(String name) {
        if (!isActive()) {
            // Callers must handle a null trace whenever tracking is inactive.
            return null;
        }
        Trace trace = FirebasePerformance.getInstance().newTrace(name);
        trace.start();
        return new PerfTrace(trace);
    }

    public final void logEvent(DevEvent event) {
        if (!isActive()) {
            return;
        }
        Trace trace = FirebasePerformance.getInstance().newTrace(event.getName());
        trace.start();
        Map<String, String> attributes = event.getAttributes();
        // A null map gives a trace with no attributes; otherwise entries are added in the map's
        // iteration order.
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                trace.putAttribute(key, value);
            }
        }
        trace.stop();
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final boolean isActive() {
        // Checks the local flag first, so FirebasePerformance.getInstance is not called while
        // disabled.
        if (enabled) {
            FirebasePerformance firebasePerformance = FirebasePerformance.getInstance();
            if (firebasePerformance.isPerformanceCollectionEnabled()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
