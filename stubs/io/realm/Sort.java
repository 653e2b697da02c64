// Stand-in for Realm's Sort (io.realm): sort order of query results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
