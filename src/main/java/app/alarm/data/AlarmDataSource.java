/*
 * Declares the storage contract for alarms: Single returns one result, Completable reports a
 * finished write, and Observable streams lists or single alarms. Lookups that may find nothing
 * wrap the alarm in a Holder instead of emitting null, which RxJava 2 does not allow.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.Alarm;

import java.util.List;

import e.f.a.util.Holder;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface AlarmDataSource {

    Single<Alarm> updateAlarm(Alarm alarm);

    /**
     * Takes the sibling ids and the period together so that one call can change several alarms and
     * return the main one.
     */
    Single<Holder<Alarm>> updateAlarmsAndFetch(long alarmId, long[] snoozedAlarmIds, long snoozePeriod);

    Observable<Holder<Alarm>> getAlarmById(long id);

    Completable deleteAlarm(long alarmId);

    Completable setAlarmActive(long alarmId, boolean active);

    Completable updateAlarmTime(long alarmId, long hoursAndMins);

    Completable snoozeAlarm(long alarmId, long snoozeTime);

    Completable updateSiblingAlarms(long alarmId, long snoozePeriod, long[] snoozeIds);

    Observable<List<Alarm>> getAlarms();

    Completable saveAlarm(Alarm alarm);

    Observable<List<Alarm>> getActiveAlarms();

    Observable<List<Alarm>> getAllAlarms();

    /**
     * Every alarm, the latest snooze first.
     */
    Observable<List<Alarm>> getAllSortedSnoozedAlarms();

}
