/*
 * Keeps the attribution string and the track id in a private shared-preferences file, under one
 * key each. Getters return null until a value is set. Setters use apply, so later reads see the
 * value at once while the disk write happens later.
 */
package com.brivirel.android.houston;

import android.content.Context;
import android.content.SharedPreferences;

class AttributionStorage {

    private final SharedPreferences prefs;

    AttributionStorage(Context context) {
        prefs = context.getSharedPreferences("houston", Context.MODE_PRIVATE);
    }

    String getAttribution() {
        return prefs.getString("attr", null);
    }

    void setAttribution(String value) {
        prefs.edit().putString("attr", value).apply();
    }

    String getLdTrackId() {
        return prefs.getString("ldtrackid", null);
    }

    void setLdTrackId(String value) {
        prefs.edit().putString("ldtrackid", value).apply();
    }

}
