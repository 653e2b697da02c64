/*
 * Lists sleep phases, each with a display string used to look it up.
 */
package com.brivirel.gm.data.domain.entity;

public enum SleepPhase {
    UNKNOWN("Unknown"),
    DEEP("Deep"),
    LITE("Lite"),
    AWAKE("Awake"),
    REM("Rem");

    private String name;

    SleepPhase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matching is exact and case-sensitive. Null or any unmatched string gives UNKNOWN.
     */
    public static SleepPhase fromName(String name) {
        for (SleepPhase phase : values()) {
            if (phase.name.equals(name)) {
                return phase;
            }
        }
        return UNKNOWN;
    }
}
