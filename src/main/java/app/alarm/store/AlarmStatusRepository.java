package app.alarm.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.google.gson.Gson;

import e.j.a.a.d_2;
import e.j.a.a.f_2;

import g.c.b_2;
import g.c.m_2;

import java.util.Set;

public class AlarmStatusRepository implements AlarmStatusStore {

    private static final AlarmStatus DEFAULT_STATUS = new AlarmStatus();

    private Context context;
    private f_2 prefs;
    private AlarmStatusSerializer serializer;

    public AlarmStatusRepository(Context context, Gson gson) {
        this.context = context;
        this.serializer = new AlarmStatusSerializer(gson);
    }

    /**
     * Built on first call and reused afterwards, so context is only read the first time.
     */
    private f_2 preferences() {
        if (prefs == null) {
            prefs = f_2.a(context.getSharedPreferences("alarm_status", Context.MODE_PRIVATE));
        }
        return prefs;
    }

    // Moves the legacy per-field status keys into one serialized entry.
    public static void migrateLegacyStatus(Context context, Gson gson) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("alarm_status", Context.MODE_PRIVATE);
        AlarmStatus alarmStatus = new AlarmStatus();
        alarmStatus.setDismissedAt(sharedPreferences.getLong("alarmTime", 0L));
        alarmStatus.setFiredAt(sharedPreferences.getLong("alarmId", 0L));
        alarmStatus.setActive(sharedPreferences.getBoolean("isSnoozed", false));
        // An empty or missing set leaves history unset.
        Set<String> set = sharedPreferences.getStringSet("parallelAlarms", null);
        if (set != null && !set.isEmpty()) {
            // Ids follow the set's iteration order, which a Set does not define.
            long[] alarmIds = new long[set.size()];
            int i = 0;
            for (String value : set) {
                // A non-numeric entry throws NumberFormatException before the edit below, so the
                // legacy keys stay in place.
                alarmIds[i] = Long.valueOf(value);
                i++;
            }
            alarmStatus.setHistory(alarmIds);
        }
        sharedPreferences.edit()
                .putString("serializedAlarmStatus", new AlarmStatusRepository.AlarmStatusSerializer(gson).a(alarmStatus))
                .remove("alarmStatus")
                .remove("alarmTime")
                .remove("alarmId")
                .remove("isSnoozed")
                .remove("parallelAlarms")
                .apply();
    }

    @Override
    public b_2 save(final AlarmStatus status) {
        // The write is done by the runnable, not during this call.
        return b_2.a(new SaveAlarmStatusRunnable(this, status));
    }

    /**
     * Uses the same key, default and serializer as get, so both work on the one serialized entry.
     */
    public void store(final AlarmStatus status) {
        preferences()
                .a("serializedAlarmStatus", DEFAULT_STATUS, serializer)
                .set(status);
    }

    @Override
    public m_2<AlarmStatus> get() {
        return preferences()
                .a("serializedAlarmStatus", DEFAULT_STATUS, serializer)
                .a();
    }

    /**
     * Converts AlarmStatus to and from JSON with the Gson passed in.
     */
    public static class AlarmStatusSerializer implements d_2.a_2<AlarmStatus> {

        private Gson gson;

        public AlarmStatusSerializer(Gson gson) {
            this.gson = gson;
        }

        @Override
        public AlarmStatus a(String json) {
            return (AlarmStatus) gson.fromJson(json, new com.google.gson.w.a_2<AlarmStatus>() {}.b());
        }

        @Override
        public String a(AlarmStatus status) {
            return gson.toJson(status);
        }
    }
}
