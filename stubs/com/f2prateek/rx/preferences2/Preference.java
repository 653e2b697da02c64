// Stand-in for rx-preferences 2's Preference (com.f2prateek.rx.preferences2): one SharedPreferences key.
package com.f2prateek.rx.preferences2;

import io.reactivex.Observable;

public interface Preference<T> {

    /** Turns a stored String into a value and back, for getObject. */
    interface Converter<T> {
        T deserialize(String serialized);

        String serialize(T value);
    }

    /** The stored value, or the default when the key is not set. */
    T get();

    /** Stores the value (asynchronously, through SharedPreferences.Editor.apply). */
    void set(T value);

    /** Emits the current value on subscription and again after each change of the key. */
    Observable<T> asObservable();
}
