/*
 * Builds a Permission from a name. Notifications gets a NotificationPermission; any other name
 * becomes a RuntimePermission holding PermissionGroups' members for that name.
 */
package com.brivirel.android.event.permission;

class PermissionFactory {

    static Permission create(String permissionName) {
        switch (permissionName) {
            case "Notifications":
                return  new NotificationPermission();
            default:
                return new RuntimePermission(permissionName, PermissionGroups.permissionsOf(permissionName));
        }
    }
}
