/*
 * Holds the three event token strings of a platform entry's "analytics" section under their
 * SerializedName keys; a field stays null when its key is absent, and each getter returns it as
 * stored.
 */
package com.brivirel.android.config;

public class AnalyticsConfig {
    @com.google.gson.annotations.SerializedName("adjust_event_token")
    String adjustEventToken;
    @com.google.gson.annotations.SerializedName("adjust_app_launch_token")
    String adjustAppLaunchToken;
    @com.google.gson.annotations.SerializedName("ldtrack_event_token")
    String ldTrackEventToken;

    public String getAdjustEventToken() {
        return adjustEventToken;
    }

    public String getAdjustAppLaunchToken() {
        return adjustAppLaunchToken;
    }

    public String getLdTrackEventToken() {
        return ldTrackEventToken;
    }
}
