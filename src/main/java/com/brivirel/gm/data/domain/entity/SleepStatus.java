/*
 * Lists session states with display strings, and maps a string back to a state.
 */
package com.brivirel.gm.data.domain.entity;

public enum SleepStatus {
    SLEEPING("Sleeping"),
    COMPLETED("Completed"),
    REJECTED("Rejected");

    private String name;

    SleepStatus(String name) {
        this.name = name;
    }

    /**
     * Null, or any string that matches no display name exactly, gives REJECTED.
     */
    public static SleepStatus fromName(String s) {
        if(s == null){
            return REJECTED;
        }
        SleepStatus[] values = SleepStatus.values();
        for (SleepStatus status : values) {
            if(status.name.equals(s)){
                return status;
            }
        }
        return REJECTED;
    }

    public String getName() {
        return name;
    }
}
