/*
 * Upgrade step 4 to 5: removes the TrendRealm class, along with all its rows, that the previous
 * step created. The static method forwards to the shared Companion instance.
 */
package app.realm;

import io.realm.DynamicRealm;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrendRealmSchema {
    public static final Companion companion = new Companion(null);

    public static final void removeTrendRealmSchema(DynamicRealm realm) {
        companion.removeTrendRealm(realm);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void removeTrendRealm(DynamicRealm realm) {
            realm.getSchema().remove("TrendRealm");
        }
    }
}
