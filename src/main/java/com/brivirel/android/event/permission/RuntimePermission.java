/*
 * A permission group counts as allowed when at least one of its Android permissions is granted,
 * unless a check returns -2.
 */
package com.brivirel.android.event.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

class RuntimePermission extends Permission {
    RuntimePermission (String name, String[] permissions) {
        super (name);
        this.permissions = permissions;
    }

    @Override
    public boolean isAllowed (Context context) {
        boolean granted = false;
        // Checks run in order: a grant sets the result to true, but a -2 result returns false at
        // once, even after an earlier grant. An empty array gives false.
        for (String permission : permissions) {
            switch (androidx.core.content.PermissionChecker.checkSelfPermission (context, permission)) {
                case PackageManager.PERMISSION_GRANTED:
                    granted = true;
                    break;
                case -2:
                    return false;
            }
        }
        return granted;
    }

    @Override
    public String toString () {
        return "RuntimePermission{" +
                "mName='" + name + '\'' +
                ", mPermissions=" + Arrays.toString (permissions) +
                '}';
    }

    private final String[] permissions;
}
