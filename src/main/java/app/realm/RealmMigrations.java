/*
 * Builds the app's Realm configuration and holds the package-private upgrade steps that
 * ContextMigrationCallback calls in version order. Each step forwards to one schema helper class.
 */
package app.realm;

import android.content.Context;

import app.playlist.TimerSettings;
import app.sound.SoundCatalog;

import com.brivirel.gm.alarm.impl.TimeProvider;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class RealmMigrations {
    public static RealmConfiguration buildRealmConfiguration(Context context, TimerSettings alarmRepository,
                                                             SoundCatalog preferences, TimeProvider clock) {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("smart.realm");
        // Must equal the version the last migration step produces; raising it needs a matching new
        // step in ContextMigrationCallback.
        builder.schemaVersion(7L);
        // Realm runs this only when the file is first created; existing files go through the
        // migration instead.
        builder.initialData(createAlarmMigration(alarmRepository, preferences, clock));
        builder.migration(createContextMigration(context));
        return builder.build();
    }

    private static Realm.Transaction createAlarmMigration(TimerSettings alarmRepository, SoundCatalog preferences,
                                                          TimeProvider clock) {
        return new AlarmMigrationCallback(alarmRepository, preferences, clock);
    }

    private static RealmMigration createContextMigration(Context context) {
        return new ContextMigrationCallback(context);
    }

    static void addPickerTimeField(DynamicRealm realm) {
        // Targets the class still named Alarm; the next step renames that class and removes this
        // field again.
        realm.getSchema().get("Alarm").addField("pickerTime", int.class);
    }

    static void applySnoreTrendSchema(DynamicRealm realm, Context context) {
        app.realm.SnoreTrendSchema.applySnoreTrendSchema(realm, context);
    }

    static void applySleepRealm(DynamicRealm realm) {
        SleepSchemaMigration.applySleepSchema(realm);
    }

    static void removeTrendRealm(DynamicRealm realm) {
        TrendRealmSchema.removeTrendRealmSchema(realm);
    }

    static void applyRenleFenSchema(DynamicRealm realm) {
        SleepNoteSchema.applyRenleFenSchema(realm);
    }

    static void applyMusicTrackTempFile(DynamicRealm realm) {
        MusicTrackSchema.applyMusicTrackTempFileSchema(realm);
    }
}
