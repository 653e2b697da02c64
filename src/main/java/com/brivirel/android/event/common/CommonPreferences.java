package com.brivirel.android.event.common;

import android.content.Context;
import android.content.SharedPreferences;

import e.j.a.a.d_2;
import e.j.a.a.f_2;

/**
 * Process-wide instance built lazily through Holder.
 */
public class CommonPreferences {
    public static CommonPreferences getInstance (Context context) {
        // init runs on every call, but the null check under the lock opens the preferences only
        // once.
        Holder.instance.init (context);
        return Holder.instance;
    }

    private CommonPreferences ()
    {
    }

    public d_2<String> getStoredString1() {
        // Empty string when nothing is stored; only getStoredString3 takes a caller default.
        return store.a(KEY_1, "");
    }

    public d_2<String> getStoredString2() {
        return store.a(KEY_2, "");
    }

    public d_2<String> getStoredString3(String default_value) {
        return store.a(KEY_3, default_value);
    }

    public d_2<String> getStoredString4() {
        return store.a(KEY_4, "");
    }

    public void init (Context context) {
        synchronized (this) {
            if (preferences == null) {
                // Uses the application context, so the stored instance never holds an Activity.
                preferences = context.getApplicationContext ().getSharedPreferences ("apalonplatfromcommon", Context.MODE_PRIVATE);
                store = f_2.a (preferences);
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
    private f_2 store;
}
