// Stand-in for Realm's RealmChangeListener (io.realm): called with the changed results or object.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
