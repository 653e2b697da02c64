/*
 * Two-way lookup between Android permission strings and nine group names. groupOf maps a
 * permission to its group, or to Unknown. permissionsOf maps a group back to its members, or to an
 * empty array. PermissionGroupMapper uses the first lookup and PermissionFactory the second.
 */
package com.brivirel.android.event.permission;

public final class PermissionGroups {

    /**
     * Exact, case-sensitive match: android.permission.CAMERA gives Camera, while
     * android.permission.camera gives Unknown. A null argument throws NullPointerException because
     * a String switch calls hashCode.
     */
    public static String groupOf(String permission) {
        switch (permission) {
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                return "Calendar";

            case "android.permission.CAMERA":
                return "Camera";

            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
            // groupOf maps this to Contacts, but permissionsOf("Contacts") lists only the other
            // three, so a group lookup never returns it.
            case "android.permission.GET_ACCOUNTS_PRIVILEGED":
                return "Contacts";

            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
                return "Location";

            case "android.permission.RECORD_AUDIO":
                return "Microphone";

            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case "android.permission.USE_SIP":
            case "android.permission.PROCESS_OUTGOING_CALLS":
                return "Phone";

            case "android.permission.BODY_SENSORS":
                return "Sensors";
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.READ_SMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.RECEIVE_MMS":
                return "Sms";

            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return "Storage";
        }
        // Any unlisted string, such as android.permission.INTERNET, falls through to Unknown,
        // never null.
        return "Unknown";
    }

    /**
     * Takes exact group names as returned by groupOf; Unknown or any other name gives an empty
     * array.
     */
    static String[] permissionsOf(String group) {
        switch (group) {
            // Each array keeps the case order used in groupOf.
            case "Calendar":
                return new String[] { "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR" };
            case "Camera":
                return new String[] { "android.permission.CAMERA" };
            case "Contacts":
                return new String[] { "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS" };
            case "Location":
                return new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
            case "Microphone":
                return new String[] { "android.permission.RECORD_AUDIO" };
            case "Phone":
                return new String[] { "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS" };
            case "Sensors":
                return new String[] { "android.permission.BODY_SENSORS" };
            case "Sms":
                return new String[] { "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS" };
            case "Storage":
                return new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
        }

        // Zero-length rather than null, so callers can iterate without a check. PermissionFactory
        // reaches this for any name that is neither a group nor Notifications.
        return new String[0];
    }
}
