/*
 * Upgrade step 3 to 4: creates SnoreRealm and TrendRealm and adds fields to SleepPhaseRealm and
 * SleepRealm. It then runs a status migration outside Realm with a new Gson instance. The two get
 * calls need the class names set by the previous step. The next step drops TrendRealm again, so a
 * file upgraded past version 4 ends up without it.
 */
package app.realm;

import android.content.Context;

import app.alarm.store.AlarmStatusRepository;

import com.google.gson.Gson;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SnoreTrendSchema {
    public static final Companion companion = new Companion(null);

    public static final void applySnoreTrendSchema(DynamicRealm realm, Context context) {
        companion.applySnoreAndTrendSchema(realm, context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void applySnoreAndTrendSchema(DynamicRealm realm, Context context) {
            RealmSchema schema = realm.getSchema();

            // SnoreRealm
            RealmObjectSchema snoreSchema = schema.create("SnoreRealm");
            snoreSchema.addField("snoreId", Long.TYPE);
            snoreSchema.addPrimaryKey("snoreId");
            snoreSchema.addField("sleepId", Long.TYPE);
            snoreSchema.addField("startTime", Long.TYPE);
            snoreSchema.addField("endTime", Long.TYPE);
            snoreSchema.addField("fileName", String.class);
            // Amplitudes are kept as one JSON string per snore rather than as a list field.
            snoreSchema.addField("amplitudesJson", String.class);

            // TrendRealm
            RealmObjectSchema trendSchema = schema.create("TrendRealm");
            // No primary key is defined for trend rows.
            trendSchema.addField("trendType", Integer.TYPE);
            trendSchema.addField("startDate", Long.TYPE);
            trendSchema.addField("sleepQualityInPercentages", Integer.TYPE);
            trendSchema.addField("timeAsleep", Long.TYPE);
            trendSchema.addField("sleepDebt", Long.TYPE);
            trendSchema.addField("wentToBed", Long.TYPE);
            trendSchema.addField("wakeUp", Long.TYPE);
            trendSchema.addField("awakeDuration", Integer.TYPE);
            trendSchema.addField("liteDuration", Integer.TYPE);
            trendSchema.addField("deepDuration", Integer.TYPE);
            trendSchema.addField("noDataDuration", Integer.TYPE);
            trendSchema.addField("position", Integer.TYPE);

            // SleepPhaseRealm
            RealmObjectSchema sleepPhaseSchema = schema.get("SleepPhaseRealm");
            sleepPhaseSchema.addField("version", Integer.TYPE);
            sleepPhaseSchema.addField("height", Double.TYPE);

            // SleepRealm
            RealmObjectSchema sleepSchema = schema.get("SleepRealm");
            // remDuration sits beside the deep and light duration fields that step 2 carried over
            // from Alarm.
            sleepSchema.addField("remDuration", Integer.TYPE);

            // Runs after the schema edits, inside the same migrate call, using the Context passed
            // down from ContextMigrationCallback.
            AlarmStatusRepository.migrateLegacyStatus(context, new Gson());
        }
    }
}
