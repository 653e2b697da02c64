/*
 * Lists sleep quality levels, each with a display string and a numeric value, and maps either one
 * back to a constant.
 */
package com.brivirel.gm.data.domain.entity;

public enum SleepQuality {
    NONE("None", 0),
    GREAT("Great", 3),
    GOOD("Good", 2),
    POOR("Poor", 1);

    private String name;
    private int value;

    SleepQuality(String name, int value) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Case-sensitive exact match. Null or an unknown string gives NONE.
     */
    public static SleepQuality fromName(String name) {
        for (SleepQuality quality : values()) {
            if (quality.name.equals(name)) {
                return quality;
            }
        }
        return NONE;
    }

    /**
     * Values map as 0 to NONE, 1 to POOR, 2 to GOOD and 3 to GREAT. Any other number, such as 5,
     * gives NONE.
     */
    public static SleepQuality fromValue(int value) {
        for (SleepQuality quality : values()) {
            if (quality.value == value) {
                return quality;
            }
        }
        return NONE;
    }
}
