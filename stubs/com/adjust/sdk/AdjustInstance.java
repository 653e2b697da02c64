// Stand-in for the Adjust SDK's AdjustInstance (com.adjust.sdk): holds the activity handler in the private field that
// callers read by reflection.
package com.adjust.sdk;

public class AdjustInstance {
    private ActivityHandler activityHandler;

    void onCreate(AdjustConfig adjustConfig) {
        if (activityHandler == null) {
            activityHandler = new ActivityHandler(adjustConfig);
        }
    }
}
