/*
 * Static getters and setters over the "weather" SharedPreferences file, holding the location id,
 * the times of the last successful and last failed update, and a latitude and longitude. Each call
 * fetches the preferences through the App singleton, and setters use apply(), so the write goes to
 * disk in the background while later reads in the process see the new value at once.
 */
package com.brivirel.gm.weather.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.gm.app.App;

/**
 * This class is used to store weather related data.
 */
@SuppressWarnings("WeakerAccess")
public class WeatherPrefs {

    public static void setLocationId(String value) {
        getPreferences().edit()
                .putString("location_id", value)
                .apply();
    }

    public static String getLocationId() {
        return getPreferences().getString("location_id", null);
    }

    public static void setLastUpdate(long value) {
        getPreferences().edit().putLong("last_update", value).apply();
    }

    public static long getLastUpdate() {
        // Returns 0 when no update has been recorded.
        return getPreferences().getLong("last_update", 0);
    }

    public static void setLastFailedUpdate(long value) {
        getPreferences().edit().putLong("last_failed_update", value).apply();
    }

    public static long getLastFailedUpdate() {
        return getPreferences().getLong("last_failed_update", 0);
    }

    /**
     * Stored as a float, so the value keeps only about seven significant digits; the getter
     * returns 0 when nothing was saved.
     */
    public static void setLat(double value) {
        getPreferences().edit()
                .putFloat("lat", (float) value)
                .apply();
    }

    public static double getLat() {
        return getPreferences().getFloat("lat", 0);
    }

    public static void setLon(double value) {
        getPreferences().edit()
                .putFloat("lon", (float) value)
                .apply();
    }

    public static double getLon() {
        return getPreferences().getFloat("lon", 0);
    }

    private static SharedPreferences getPreferences() {
        return App.Companion.getInstance().getSharedPreferences("weather", Context.MODE_PRIVATE);
    }
}
