/*
 * Keeps a single AlarmStatus in the private alarm_status SharedPreferences file, as one
 * Gson-serialized string under serializedAlarmStatus. Reads return an RxSharedPreferences
 * observable that falls back to a default status when the key is absent. save wraps the write in a
 * Completable that runs SaveAlarmStatusRunnable. migrateLegacyStatus rebuilds the status from
 * older separate keys and replaces them with the serialized form.
 */
package app.alarm.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.google.gson.Gson;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Set;

public class AlarmStatusRepository implements AlarmStatusStore {

    /**
     * Default used when nothing is stored. The same instance goes to every reader, so mutating it
     * would affect all of them.
     */
    private static final AlarmStatus DEFAULT_STATUS = new AlarmStatus();

    private Context context;
    private RxSharedPreferences prefs;
    private AlarmStatusSerializer serializer;

    public AlarmStatusRepository(Context context, Gson gson) {
        this.context = context;
        this.serializer = new AlarmStatusSerializer(gson);
    }

    /**
     * Creates the RxSharedPreferences wrapper on first use and reuses it afterwards.
     */
    private RxSharedPreferences preferences() {
        if (prefs == null) {
            prefs = RxSharedPreferences.create(context.getSharedPreferences("alarm_status", Context.MODE_PRIVATE));
        }
        return prefs;
    }

    // Moves the legacy per-field status keys into one serialized entry.
    public static void migrateLegacyStatus(Context context, Gson gson) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("alarm_status", Context.MODE_PRIVATE);
        AlarmStatus alarmStatus = new AlarmStatus();
        // Each missing legacy key falls back to 0 or false.
        alarmStatus.setDismissedAt(sharedPreferences.getLong("alarmTime", 0L));
        alarmStatus.setFiredAt(sharedPreferences.getLong("alarmId", 0L));
        alarmStatus.setActive(sharedPreferences.getBoolean("isSnoozed", false));
        Set<String> set = sharedPreferences.getStringSet("parallelAlarms", null);
        // Only a non-empty set fills history; otherwise history keeps its default.
        if (set != null && !set.isEmpty()) {
            long[] alarmIds = new long[set.size()];
            int i = 0;
            for (String value : set) {
                // Long.valueOf throws NumberFormatException on a non-numeric entry, which stops
                // the migration before anything is written. Set order is unspecified, so history
                // order is too.
                alarmIds[i] = Long.valueOf(value);
                i++;
            }
            alarmStatus.setHistory(alarmIds);
        }
        // The new entry and all removals go into one editor, and apply writes them asynchronously.
        sharedPreferences.edit()
                .putString("serializedAlarmStatus", new AlarmStatusRepository.AlarmStatusSerializer(gson).serialize(alarmStatus))
                .remove("alarmStatus")
                .remove("alarmTime")
                .remove("alarmId")
                .remove("isSnoozed")
                .remove("parallelAlarms")
                .apply();
    }

    @Override
    public Completable save(final AlarmStatus status) {
        // fromRunnable defers the write until something subscribes.
        return Completable.fromRunnable(new SaveAlarmStatusRunnable(this, status));
    }

    public void store(final AlarmStatus status) {
        preferences()
                .getObject("serializedAlarmStatus", DEFAULT_STATUS, serializer)
                .set(status);
    }

    @Override
    public Observable<AlarmStatus> get() {
        return preferences()
                .getObject("serializedAlarmStatus", DEFAULT_STATUS, serializer)
                .asObservable();
    }

    /**
     * Converts AlarmStatus to and from JSON for the preference, using the supplied Gson.
     */
    public static class AlarmStatusSerializer implements Preference.Converter<AlarmStatus> {

        private Gson gson;

        public AlarmStatusSerializer(Gson gson) {
            this.gson = gson;
        }

        @Override
        public AlarmStatus deserialize(String json) {
            return (AlarmStatus) gson.fromJson(json, new com.google.gson.reflect.TypeToken<AlarmStatus>() {}.getType());
        }

        @Override
        public String serialize(AlarmStatus status) {
            return gson.toJson(status);
        }
    }
}
