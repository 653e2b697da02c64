/*
 * Defines the fixed list of fifteen sleep note options and the upgrade step that creates the sleep
 * note tables and seeds them from that list. AlarmMigrationCallback also reads sleepNoteOptions,
 * so fresh and upgraded files get the same ids and resource names. The static methods forward to a
 * single Companion instance.
 */
package app.realm;

import android.app.Application;

import com.brivirel.gm.app.App;
import com.cxinc.app.sxv3.R;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SleepNoteSchema {
    public static final Companion companion = new Companion(null);

    public static final List<kotlin.Triple<Long, String, String>> sleepNoteOptions() {
        return companion.sleepNoteOptions();
    }

    public static final void applyRenleFenSchema(DynamicRealm realm) {
        companion.seedRenleFen(realm);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each triple is id, fully qualified resource name and localized text. The name has the
         * package:string/key form that Resources.getIdentifier accepts, and the text follows the
         * current locale.
         */
        public final List<kotlin.Triple<Long, String, String>> sleepNoteOptions() {
            Application application = App.Companion.getInstance();
            String nameBase = application.getPackageName() + ":string/";
            List<kotlin.Triple<Long, String, String>> elements = kotlin.collections.CollectionsKt.listOf(new kotlin.Triple<Long, String, String>(1L, nameBase + "sleep_note_alcohol", application.getString(R.string.sleep_note_alcohol)),
                    new kotlin.Triple<Long, String, String>(2L, nameBase + "sleep_note_tea", application.getString(R.string.sleep_note_tea)),
                    new kotlin.Triple<Long, String, String>(3L, nameBase + "sleep_note_coffee", application.getString(R.string.sleep_note_coffee)),
                    new kotlin.Triple<Long, String, String>(4L, nameBase + "sleep_note_walking", application.getString(R.string.sleep_note_walking)),
                    new kotlin.Triple<Long, String, String>(5L, nameBase + "sleep_note_training", application.getString(R.string.sleep_note_training)),
                    new kotlin.Triple<Long, String, String>(6L, nameBase + "sleep_note_late_dinner", application.getString(R.string.sleep_note_late_dinner)),
                    new kotlin.Triple<Long, String, String>(7L, nameBase + "sleep_note_stressful_day", application.getString(R.string.sleep_note_stressful_day)),
                    new kotlin.Triple<Long, String, String>(8L, nameBase + "sleep_note_insomnia", application.getString(R.string.sleep_note_insomnia)),
                    new kotlin.Triple<Long, String, String>(9L, nameBase + "sleep_note_healthy_food", application.getString(R.string.sleep_note_healthy_food)),
                    new kotlin.Triple<Long, String, String>(10L, nameBase + "sleep_note_spicy_food", application.getString(R.string.sleep_note_spicy_food)),
                    new kotlin.Triple<Long, String, String>(11L, nameBase + "sleep_note_not_my_bed", application.getString(R.string.sleep_note_not_my_bed)),
                    new kotlin.Triple<Long, String, String>(12L, nameBase + "sleep_note_common_cold", application.getString(R.string.sleep_note_common_cold)),
                    new kotlin.Triple<Long, String, String>(13L, nameBase + "sleep_note_noisy", application.getString(R.string.sleep_note_noisy)),
                    new kotlin.Triple<Long, String, String>(14L, nameBase + "sleep_note_meditation", application.getString(R.string.sleep_note_meditation)),
                    new kotlin.Triple<Long, String, String>(15L, nameBase + "sleep_note_stuffy", application.getString(R.string.sleep_note_stuffy)));
            // Sorting by localized text makes list order depend on the device language while each
            // note keeps its id, so callers must key on the id, not the position.
            return kotlin.collections.CollectionsKt.sortedWith((Iterable) elements, (Comparator) new SleepNoteComparator());
        }

        /**
         * Upgrade step 5 to 6: creates both tables, then inserts one note row per option.
         */
        public final void seedRenleFen(DynamicRealm realm) {
            RealmSchema schema = realm.getSchema();

            // Link table: each row ties one sleep to one note under its own id key; it starts
            // empty.
            RealmObjectSchema relationSchema = schema.create("SleepAndRenleFenRelationRealm");
            relationSchema.addField("id", Long.TYPE);
            relationSchema.addPrimaryKey("id");
            relationSchema.addField("sleepId", Long.TYPE);
            relationSchema.addField("sleepNoteId", Long.TYPE);

            // Note table keyed by sleepNoteId; customName is a nullable String and is never set
            // here.
            RealmObjectSchema noteSchema = schema.create("SleepNoteRealm");
            noteSchema.addField("sleepNoteId", Long.TYPE);
            noteSchema.addPrimaryKey("sleepNoteId");
            noteSchema.addField("resourceIdName", String.class);
            noteSchema.addField("customName", String.class);
            noteSchema.addField("sortIndex", Integer.TYPE);

            for (kotlin.Triple<Long, String, String> option : sleepNoteOptions()) {
                // Rows are inserted in sorted-label order but keyed by the fixed ids 1 to 15,
                // which must stay unique since createObject rejects a repeated key.
                DynamicRealmObject sleepNote = realm.createObject("SleepNoteRealm", option.getFirst());
                sleepNote.setString("resourceIdName", option.getSecond());
                sleepNote.setInt("sortIndex", -1);
            }
        }
    }
}
