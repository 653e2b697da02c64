package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepStats;

import g.c.b_2;
import g.c.m_2;

import java.util.List;

/**
 * Sleep stats storage, keyed by id, with single and bulk deletes.
 */
public interface AlarmRepository {

    m_2<List<SleepStats>> getAlarmsById(long id);

    b_2 saveStats(SleepStats sleepStats);

    b_2 deleteById(long id);

    b_2 deleteAll();
}
