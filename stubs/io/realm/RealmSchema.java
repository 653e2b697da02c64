// Stand-in for Realm's RealmSchema (io.realm): the classes of a store during a migration. A class is a
// model class by its simple name, or a class known only by name. create and get return the class,
// creating it when missing.
package io.realm;

public class RealmSchema {
    private final Realm.Store store;

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(store, store.schemaTable(className));
    }

    public RealmObjectSchema get(String className) {
        // A missing class is created here; Realm returns null.
        return new RealmObjectSchema(store, store.schemaTable(className));
    }

    /** Moves the objects to the new class name (into its model class, when there is one). */
    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        return new RealmObjectSchema(store, store.renameTable(oldClassName, newClassName));
    }

    /** Drops the class and its objects. */
    public void remove(String className) {
        store.removeTable(className);
    }
}
