package app.alarm.data;

import java.util.List;

import com.brivirel.gm.data.domain.entity.SleepSample;
import g.c.b_2;
import g.c.m_2;

/**
 * Stores SleepSample times, grouped by the alarmId they belong to.
 */
public interface AlarmTimeDataSource {
    b_2 deleteAlarmTimes(long alarmId);

    b_2 saveAlarmTimes(List<SleepSample> times);

    m_2<List<SleepSample>> getAlarmTimes(long alarmId);
}
