/*
 * Seeds a newly created Realm file with two disabled alarms and one SessionRecord per sleep note
 * option. Each alarm is built from the injected template services and written through AlarmMapper
 * into a ReadingProgressRecord with a fixed primary key. RealmMigrations registers this as initial
 * data, so Realm runs it only when the file is first created, inside the transaction it hands in.
 */
package app.realm;

import app.data.mapper.AlarmMapper;
import app.playlist.TimerSettings;
import app.realm.model.ReadingProgressRecord;
import app.realm.model.SessionRecord;
import app.sound.SoundCatalog;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.Alarm;

import io.realm.Realm;

public final class AlarmMigrationCallback implements Realm.Transaction {
    private final TimerSettings alarmRepository;
    private final SoundCatalog preferences;
    private final TimeProvider clock;

    public AlarmMigrationCallback(TimerSettings alarmRepository, SoundCatalog preferences, TimeProvider clock) {
        this.alarmRepository = alarmRepository;
        this.preferences = preferences;
        this.clock = clock;
    }

    @Override
    public final void execute(Realm realm) {
        long now;

        // Alarm stored under key 2: days 7 and 1 set, 09:00, disabled, with fired and scheduled
        // time both taken from one clock reading.
        Alarm first = Alarm.createFromTemplate(alarmRepository, preferences, clock);
        first.getDays().setDay(7, true);
        first.getDays().setDay(1, true);
        first.setHour(9);
        first.setMinute(0);
        first.setEnabled(false);
        now = clock.currentTimeMillis();
        first.setFiredTime(now);
        first.setScheduledTime(now);
        // Keys 2 and 1 are fixed; Realm's createObject rejects a key already in the table, which
        // cannot occur in a fresh file.
        AlarmMapper.copyToEntity(first, realm.createObject(ReadingProgressRecord.class, 2));

        // Alarm stored under key 1: days 2 through 6, 08:00, disabled; the clock is read again, so
        // its times can be later than the first alarm's.
        Alarm second = Alarm.createFromTemplate(alarmRepository, preferences, clock);
        second.getDays().setDay(2, true);
        second.getDays().setDay(3, true);
        second.getDays().setDay(4, true);
        second.getDays().setDay(5, true);
        second.getDays().setDay(6, true);
        second.setHour(8);
        second.setMinute(0);
        second.setEnabled(false);
        now = clock.currentTimeMillis();
        second.setFiredTime(now);
        second.setScheduledTime(now);
        AlarmMapper.copyToEntity(second, realm.createObject(ReadingProgressRecord.class, 1));

        // Option ids 1 to 15 become the primary keys and the package:string/name resource string
        // becomes the token; the localized third element is not stored.
        for (kotlin.Triple<Long, String, String> option : SleepNoteSchema.sleepNoteOptions()) {
            SessionRecord session = realm.createObject(SessionRecord.class, option.getFirst());
            session.setToken(option.getSecond());
            // Mirrors the sortIndex of -1 seeded by seedRenleFen, so fresh and upgraded files
            // start with matching note rows.
            session.setAttempts(-1);
        }
    }
}
