/*
 * Permission named Notifications and flagged special. It counts as allowed when
 * NotificationManagerCompat reports notifications enabled for the app, not through a runtime
 * grant.
 */
package com.brivirel.android.event.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

class NotificationPermission extends Permission {
    NotificationPermission() {
        super("Notifications");
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public boolean isAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
