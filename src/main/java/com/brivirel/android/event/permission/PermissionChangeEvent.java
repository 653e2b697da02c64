/*
 * "Permission Change" event holding one permission's new state (Yes or No), a source label and a
 * caller-supplied counter. Permission is the unique key, so unique names include the permission
 * name.
 */
package com.brivirel.android.event.permission;

import com.brivirel.android.event.AppEvent;

/** This event is logging each permission change individually */
class PermissionChangeEvent extends AppEvent {
    PermissionChangeEvent(String permissionName, boolean granted, int source, int counter) {
        super("Permission Change", "Permission");
        mData.putString("Permission", permissionName);
        mData.putString("State", granted ? "Yes" : "No");
        mData.putString("Source", describeSource(source));
        mData.putString("Counter", String.valueOf(counter));
    }

    /**
     * Maps 0 to Settings and 1 to Runtime; any other number, such as 2 or -1, becomes Custom.
     */
    private String describeSource(int source) {
        switch (source) {
            case 0:
                return "Settings";
            case 1:
                return "Runtime";
            default:
                return "Custom";
        }
    }
}
