/*
 * Gives process-wide access to a private SharedPreferences file holding four string values, each
 * returned as an RxSharedPreferences Preference that can be read, written or observed. getInstance
 * returns the single holder-class instance only after calling init, so the getters always find the
 * store set.
 */
package com.brivirel.android.event.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class CommonPreferences {
    public static CommonPreferences getInstance (Context context) {
        Holder.instance.init (context);
        return Holder.instance;
    }

    private CommonPreferences ()
    {
    }

    public Preference<String> getStoredString1() {
        return store.getString(KEY_1, "");
    }

    public Preference<String> getStoredString2() {
        return store.getString(KEY_2, "");
    }

    /**
     * Only the third key takes its fallback from the caller; the other getters fall back to an
     * empty string.
     */
    public Preference<String> getStoredString3(String default_value) {
        return store.getString(KEY_3, default_value);
    }

    public Preference<String> getStoredString4() {
        return store.getString(KEY_4, "");
    }

    /**
     * After the first call, init does nothing, because preferences is then non-null. The lock
     * stops two threads from both creating a store. The application context is used so that no
     * Activity is kept alive by the singleton.
     */
    public void init (Context context) {
        synchronized (this) {
            if (preferences == null) {
                preferences = context.getApplicationContext ().getSharedPreferences ("apalonplatfromcommon", Context.MODE_PRIVATE);
                store = RxSharedPreferences.create (preferences);
            }
        }
    }

    private static final class Holder {
        private static final CommonPreferences instance = new CommonPreferences ();
    }

    private static final String KEY_1 = "k1";
    private static final String KEY_2 = "k2";
    private static final String KEY_3 = "k3";
    private static final String KEY_4 = "k4";

    private SharedPreferences preferences;
    private RxSharedPreferences store;
}
