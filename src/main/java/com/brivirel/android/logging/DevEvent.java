/*
 * Value object that pairs an event name with string attributes; PerformanceTracker.logEvent turns
 * it into a one-shot trace. The map is stored as given, so later changes by the caller show
 * through. Equality and hashing both tolerate null fields.
 */
package com.brivirel.android.logging;

import java.util.Map;
import java.util.Objects;

public final class DevEvent {

    private final String name;
    private final Map<String, String> attributes;
    public DevEvent(String name, Map<String, String> attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public final Map<String, String> getAttributes() {
        return attributes;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when this is the same instance, or another DevEvent whose name and attributes are
        // both equal by Objects.equals, which treats two nulls as equal.
        if (this != o) {
            if (o instanceof DevEvent) {
                DevEvent devEvent = (DevEvent) o;
                if (!Objects.equals(name, devEvent.name) || !Objects.equals(attributes, devEvent.attributes)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 times hash(name) plus hash(attributes), using 0 for a null field. For
        // example, both fields null give 0. This matches equals, so equal events hash alike.
        String str = name;
        int attributesHash = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Map<String, String> map = attributes;
        if (map != null) {
            attributesHash = map.hashCode();
        }
        return hashCode + attributesHash;
    }

    @Override
    public String toString() {
        return "DevEvent(name=" + name + ", attributes=" + attributes + ")";
    }
}
