// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase.perf.metrics): a named trace whose attributes
// are kept in memory; nothing is sent.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }

    public synchronized void putAttribute(String attribute, String value) {
        // No checks are made here; the real SDK drops invalid names and any attributes beyond
        // five.
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
