// Stand-in for Realm's RealmConfiguration (io.realm): names the in-memory store and its schema version,
// migration and initial data.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final String path;
    final long schemaVersion;
    final RealmMigration migration;
    final Realm.Transaction initialData;

    RealmConfiguration(Builder builder) {
        path = builder.directory == null ? builder.name : new File(builder.directory, builder.name).getPath();
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        initialData = builder.initialData;
    }

    public static class Builder {
        // Like Realm's file location: the files directory of the context given to Realm.init.
        final File directory;
        String name = "default.realm";
        long schemaVersion;
        RealmMigration migration;
        Realm.Transaction initialData;

        public Builder() {
            directory = Realm.filesDir();
        }

        public Builder name(String name) {
            // A null or empty name is kept here; Realm throws IllegalArgumentException.
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is kept here; Realm throws IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder initialData(Realm.Transaction transaction) {
            this.initialData = transaction;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
