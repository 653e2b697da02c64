// Stand-in for Firebase Performance Monitoring's FirebasePerformance (com.google.firebase.perf): traces stay in memory,
// nothing is sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    /** On by default, as in the real SDK when the app does not turn it off. */
    public boolean isPerformanceCollectionEnabled() {
        return true;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
