// Stand-in for Realm's RealmModel (io.realm): marker interface of model classes.
package io.realm;

public interface RealmModel {
}
