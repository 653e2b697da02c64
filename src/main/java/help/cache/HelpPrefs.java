/*
 * A lazily created process-wide singleton stores help-page ETags, their save times and a premium
 * flag in private SharedPreferences. init must supply a Context before any read or write, because
 * getPrefs uses it on every call.
 */
package help.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class HelpPrefs {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HelpPrefs instance = null;
    private Context context;

    private HelpPrefs() {
    }

    private void setEtagTimestamp(long timestamp, String pageName) {
        getEditor().putLong("pref_help_timestamp_etag_" + pageName, timestamp).apply();
    }

    public static HelpPrefs getInstance() {
        HelpPrefs localInstance = instance;
        if (localInstance == null) {
            synchronized (HelpPrefs.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new HelpPrefs();
                }
            }
        }
        return localInstance;
    }

    public String getEtag(String pageName) {
        return getPrefs().getString("pref_etag_" + pageName, "");
    }

    public void init(Context c) {
        // Keeps the application context, so the singleton does not hold an Activity.
        context = c.getApplicationContext();
    }

    public void saveEtag(String etag, String pageName) {
        getEditor().putString("pref_etag_" + pageName, etag).apply();
        // The timestamp goes through a second editor and apply, so the ETag and its time are
        // committed separately.
        setEtagTimestamp(System.currentTimeMillis(), pageName);
    }

    public void setPremium(boolean isPremium) {
        getEditor().putBoolean("key_premium", isPremium).apply();
    }

    public boolean isPremium() {
        return getPrefs().getBoolean("key_premium", false);
    }

    /**
     * Returns -1 if never saved, which checkForUpdates treats as overdue.
     */
    public long getEtagTimestamp(String pageName) {
        return getPrefs().getLong("pref_help_timestamp_etag_" + pageName, -1);
    }

    protected SharedPreferences getPrefs() {
        return context.getSharedPreferences("com.brivirel.helpmorelib_preferences", Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
}
