package app.alarm.data;

import com.brivirel.gm.data.domain.entity.Alarm;

import java.util.List;

import e.f.a.util.Holder;
import g.c.b_2;
import g.c.m_2;
import g.c.s;

/**
 * Storage contract for alarms. Lookups by id come wrapped in a Holder, so an unknown id gives an
 * empty Holder instead of null.
 */
public interface AlarmDataSource {

    s<Alarm> updateAlarm(Alarm alarm);

    /**
     * snoozedAlarmIds are sibling alarms that get the same reset as alarmId.
     */
    s<Holder<Alarm>> updateAlarmsAndFetch(long alarmId, long[] snoozedAlarmIds, long snoozePeriod);

    m_2<Holder<Alarm>> getAlarmById(long id);

    b_2 deleteAlarm(long alarmId);

    b_2 setAlarmActive(long alarmId, boolean active);

    b_2 updateAlarmTime(long alarmId, long hoursAndMins);

    b_2 snoozeAlarm(long alarmId, long snoozeTime);

    b_2 updateSiblingAlarms(long alarmId, long snoozePeriod, long[] snoozeIds);

    m_2<List<Alarm>> getAlarms();

    b_2 saveAlarm(Alarm alarm);

    m_2<List<Alarm>> getActiveAlarms();

    m_2<List<Alarm>> getAllAlarms();

}
