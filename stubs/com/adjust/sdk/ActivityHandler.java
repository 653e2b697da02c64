// Stand-in for the Adjust SDK's ActivityHandler (com.adjust.sdk): keeps the install's ActivityState in the private field
// that callers read by reflection. The state is the one stored on the device, or a new one with a fresh uuid.
package com.adjust.sdk;

public class ActivityHandler {
    private ActivityState activityState;

    ActivityHandler(AdjustConfig adjustConfig) {
        activityState = Util.readObject(adjustConfig.context, "AdjustIoActivityState", "Activity state", ActivityState.class);
        if (activityState == null) {
            activityState = new ActivityState();
        }
    }
}
