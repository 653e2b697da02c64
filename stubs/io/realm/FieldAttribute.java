// Stand-in for Realm's FieldAttribute (io.realm): attribute of a field added in a migration.
package io.realm;

public enum FieldAttribute {
    /**
     * Realm's FieldAttribute also has INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
