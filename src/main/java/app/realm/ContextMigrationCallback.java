/*
 * Upgrades an existing Realm file to schema version 7 one step at a time, feeding each step's
 * resulting version into the next check. Example: a file at version 3 runs the snore/trend,
 * trend-removal, sleep-note and temp-file steps in that order.
 */
package app.realm;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public final class ContextMigrationCallback implements RealmMigration {
    private final Context context;

    public ContextMigrationCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // An equal or lower target version leaves the file untouched.
        if (newVersion <= oldVersion) {
            return;
        }

        // Each step upgrades the schema by one version
        if (oldVersion == 1L) {
            // A file below version 1 matches no branch and is left as it is.
            RealmMigrations.addPickerTimeField(realm);
            oldVersion++;
        }
        // This step removes the pickerTime field that step 1 adds and renames Alarm, so it must
        // follow step 1 and precede every step using SleepRealm.
        if (oldVersion == 2L) {
            RealmMigrations.applySleepRealm(realm);
            oldVersion++;
        }
        if (oldVersion == 3L) {
            RealmMigrations.applySnoreTrendSchema(realm, context);
            oldVersion++;
        }
        if (oldVersion == 4L) {
            RealmMigrations.removeTrendRealm(realm);
            oldVersion++;
        }
        if (oldVersion == 5L) {
            RealmMigrations.applyRenleFenSchema(realm);
            oldVersion++;
        }
        if (oldVersion == 6L) {
            RealmMigrations.applyMusicTrackTempFile(realm);
        }
    }
}
