/*
 * Stores boolean flags and counters per name in the private "sdk_perm" preferences. Flags sit
 * under "pg:" plus the name, and counters under "pg:counter:" plus the name.
 */
package com.brivirel.android.event.permission;

import android.content.Context;
import android.content.SharedPreferences;

/** Storage operates SharedPreferences for permission and its group. */
final class PermissionStorage {

    private final SharedPreferences prefs;

    PermissionStorage(Context context) {
        this.prefs = context.getSharedPreferences("sdk_perm", 0);
    }

    private int readCounter(String prefName) {
        return prefs.getInt("pg:counter:" + prefName, 0);
    }

    /**
     * Returns the new value, so the first call for a name returns 1. apply writes to disk in the
     * background, but later reads in this process already see the new value.
     */
    int incrementCounter(String prefName) {
        int counter = readCounter(prefName);
        prefs.edit().putInt("pg:counter:" + prefName, ++counter).apply();
        return counter;
    }
    /**
     * Returns the supplied default when no flag is saved for that name.
     */
    boolean getFlag(String prefName, boolean flag) {
        return prefs.getBoolean("pg:" + prefName, flag);
    }

    void setFlag(String prefName, boolean state) {
        prefs.edit()
                .putBoolean("pg:" + prefName, state)
                .apply();
    }
}
