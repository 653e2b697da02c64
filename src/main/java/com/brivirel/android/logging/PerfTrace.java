/*
 * Wraps a Firebase Performance Trace. Attributes are read and written directly, but stop reaches
 * the trace only while PerformanceTracker is active. A trace started before collection was turned
 * off is therefore left unstopped.
 */
package com.brivirel.android.logging;

import com.google.firebase.perf.metrics.Trace;

public final class PerfTrace {

    private final Trace trace;

    public PerfTrace(Trace trace) {
        this.trace = trace;
    }

    public final String getAttribute(String name) {
        return trace.getAttribute(name);
    }

    public final void stop() {
        if (PerformanceTracker.instance.isActive()) {
            trace.stop();
        }
    }

    public final void putAttribute(String name, String value) {
        trace.putAttribute(name, value);
    }
}
