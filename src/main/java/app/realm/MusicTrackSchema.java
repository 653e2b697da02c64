/*
 * Last upgrade step, version 6 to 7: adds an isTemporaryFile flag to MusicTrackRealm through a
 * static wrapper that forwards to the shared Companion instance.
 */
package app.realm;

import io.realm.DynamicRealm;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MusicTrackSchema {
    public static final Companion companion = new Companion(null);

    public static final void applyMusicTrackTempFileSchema(DynamicRealm realm) {
        companion.addTempFileFlag(realm);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void addTempFileFlag(DynamicRealm realm) {
            // Boolean.TYPE makes this a required primitive column rather than a nullable Boolean.
            realm.getSchema().get("MusicTrackRealm").addField("isTemporaryFile", Boolean.TYPE);
        }
    }
}
