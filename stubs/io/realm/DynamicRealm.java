// Stand-in for Realm's DynamicRealm (io.realm): the store seen by class and field names, handed to a
// RealmMigration.
package io.realm;

public class DynamicRealm {
    final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        store.checkWriter();
        return new DynamicRealmObject(store.createDynamic(className, primaryKeyValue));
    }
}
