/*
 * "Foreground Session" event with one entry, keyed "Permission " plus the given name, whose value
 * is Yes or No. The same key and value are kept as a Pair, for example ("Permission Camera",
 * "Yes").
 */
package com.brivirel.android.event.permission;

import android.util.Pair;

import com.brivirel.android.event.AppEvent;

class ForegroundSessionEvent extends AppEvent {

    private final Pair<String, String> permissionEntry;

    ForegroundSessionEvent(String name, boolean granted) {
        super("Foreground Session");
        permissionEntry = new Pair<>("Permission " + name, granted ? "Yes" : "No");
        mData.putString(permissionEntry.first, permissionEntry.second);
    }

    Pair<String, String> getPermissionEntry() {
        return permissionEntry;
    }
}
