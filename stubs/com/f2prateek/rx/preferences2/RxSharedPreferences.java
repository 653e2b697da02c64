// Stand-in for rx-preferences 2's RxSharedPreferences (com.f2prateek.rx.preferences2): typed Preferences over
// SharedPreferences whose observables follow the key's changes.
package com.f2prateek.rx.preferences2;

import android.content.SharedPreferences;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxSharedPreferences {

    final SharedPreferences preferences;
    /** Keys of changed values, as SharedPreferences reports them (on the main thread). */
    final Subject<String> keyChanges = PublishSubject.<String>create().toSerialized();
    /**
     * SharedPreferences keeps its listeners only weakly; this field, reachable from every Preference made here,
     * keeps the listener alive as long as anyone holds this object or one of its Preferences.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
        if (key != null) {
            keyChanges.onNext(key);
        }
    };

    private RxSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        // Registers at once and stays registered; the library registers its listener only while
        // its key-change stream has subscribers.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public static RxSharedPreferences create(SharedPreferences preferences) {
        return new RxSharedPreferences(preferences);
    }

    public Preference<Integer> getInteger(String key, Integer defaultValue) {
        // No null check on key or defaultValue here, nor in getString and getObject; the library
        // throws NullPointerException for either.
        return new RealPreference<>(this, key, defaultValue, new RealPreference.Adapter<Integer>() {
            public Integer get(String k, SharedPreferences p) {
                return p.getInt(k, 0);
            }

            public void set(String k, Integer value, SharedPreferences.Editor editor) {
                editor.putInt(k, value);
            }
        });
    }

    public Preference<String> getString(String key, String defaultValue) {
        return new RealPreference<>(this, key, defaultValue, new RealPreference.Adapter<String>() {
            public String get(String k, SharedPreferences p) {
                return p.getString(k, null);
            }

            public void set(String k, String value, SharedPreferences.Editor editor) {
                editor.putString(k, value);
            }
        });
    }

    public <T> Preference<T> getObject(String key, T defaultValue, final Preference.Converter<T> converter) {
        return new RealPreference<>(this, key, defaultValue, new RealPreference.Adapter<T>() {
            public T get(String k, SharedPreferences p) {
                return converter.deserialize(p.getString(k, null));
            }

            public void set(String k, T value, SharedPreferences.Editor editor) {
                editor.putString(k, converter.serialize(value));
            }
        });
    }
}
