// Stand-in for Realm's RealmResults (io.realm): a read-only List of the stored objects matching a
// query; re-runs its query when the store changed; iterators walk a snapshot.
package io.realm;

import java.util.ArrayList;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    // An async query's first listener gets the "query finished" notification.
    private boolean initialPending;
    private List<E> rows;
    private long version = -1;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder, boolean async) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.initialPending = async;
        rows();
    }

    List<E> rows() {
        synchronized (realm.store) {
            if (version != realm.store.version) {
                rows = query.evaluate(sortField, sortOrder);
                version = realm.store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public boolean isLoaded() {
        // Always true here, even for async results; Realm returns false until an async query
        // finishes.
        return true;
    }

    public boolean isValid() {
        // Always true here; Realm returns false once its Realm is closed.
        return true;
    }

    /** Deletes every object in the results; true if there was any. */
    public boolean deleteAllFromRealm() {
        realm.store.checkWriter();
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            realm.store.remove(row);
        }
        return !current.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        boolean initial;
        synchronized (realm.store) {
            initial = initialPending;
            initialPending = false;
        }
        realm.store.addListener(this, listener, initial);
    }

    public void removeAllChangeListeners() {
        realm.store.removeListeners(this);
    }
}
