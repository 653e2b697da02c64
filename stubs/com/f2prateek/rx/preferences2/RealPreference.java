// Stand-in for rx-preferences 2's RealPreference (package-private implementation of Preference).
package com.f2prateek.rx.preferences2;

import android.content.SharedPreferences;

import io.reactivex.Observable;

final class RealPreference<T> implements Preference<T> {

    interface Adapter<T> {
        T get(String key, SharedPreferences preferences);

        void set(String key, T value, SharedPreferences.Editor editor);
    }

    private final RxSharedPreferences owner;
    private final String key;
    private final T defaultValue;
    private final Adapter<T> adapter;

    RealPreference(RxSharedPreferences owner, String key, T defaultValue, Adapter<T> adapter) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
        this.adapter = adapter;
    }

    @Override
    public T get() {
        return owner.preferences.contains(key) ? adapter.get(key, owner.preferences) : defaultValue;
    }

    @Override
    public void set(T value) {
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        SharedPreferences.Editor editor = owner.preferences.edit();
        adapter.set(key, value, editor);
        editor.apply();
    }

    @Override
    public Observable<T> asObservable() {
        return owner.keyChanges.filter(key::equals).startWith(key).map(changed -> get());
    }
}
