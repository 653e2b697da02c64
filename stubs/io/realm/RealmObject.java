// Stand-in for Realm's RealmObject (io.realm): base class of the models; knows whether it is stored
// (managed) in an in-memory store and whether it was deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store realmStore;
    transient boolean realmDeleted;
    // findFirstAsync found nothing: loaded, but never valid.
    transient boolean realmNotFound;
    // Set by findFirstAsync: the next listener gets the "query finished" notification.
    transient boolean realmInitialPending;
    // Set by findFirstAsync: the stored object this query result shows. Each result is an object of
    // its own, with its own listeners; its values are the stored object's as of its query or its last notification.
    transient RealmObject realmRow;

    public final boolean isLoaded() {
        // Always true here, as queries finish at once; Realm returns false for a findFirstAsync
        // result until its query finishes.
        return true;
    }

    public final boolean isValid() {
        if (realmNotFound) {
            return false;
        }
        return realmStore == null || !realmRow().realmDeleted;
    }

    /** The stored object: this one, or the one this query result shows. */
    final RealmObject realmRow() {
        return realmRow != null ? realmRow : this;
    }

    public final void deleteFromRealm() {
        if (realmStore == null || realmNotFound) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        if (realmRow().realmDeleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realmStore.checkWriter();
        realmStore.remove(realmRow());
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realmStore == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        boolean initial = realmInitialPending;
        realmInitialPending = false;
        realmStore.addListener(this, listener, initial);
    }

    public final void removeAllChangeListeners() {
        if (realmStore != null) {
            realmStore.removeListeners(this);
        }
    }
}
