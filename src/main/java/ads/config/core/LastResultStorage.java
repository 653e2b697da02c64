/*
 * Persists one raw JSON string per format name in a private preferences file; load returns null
 * when nothing was stored for that name.
 */
package ads.config.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last ads config received for each format, so the next start uses it before a new one
 * arrives.
 */
public class LastResultStorage {

    private final Context context;
    private final SharedPreferences preferences;

    public LastResultStorage(Context context) {
        // Keeps the application context, so holding this object never keeps an activity alive.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("ads_config", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public String load(String name) {
        return preferences.getString(name, null);
    }

    public void save(String name, String json) {
        // apply writes in the background, but a later load still sees the new value.
        preferences.edit().putString(name, json).apply();
    }
}
