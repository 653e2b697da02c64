package app.alarm.data;

import e.f.a.util.Holder;

import com.brivirel.gm.data.domain.entity.SleepRecord;

import g.c.b_2;
import g.c.m_2;
import g.c.s;

import java.util.List;

/**
 * Sleep-record storage. Reads return m_2, single saves return s, and updates and deletes return
 * b_2.
 */
public interface SleepRepository {

    m_2<List<SleepRecord>> getAllSleeps();

    m_2<Holder<SleepRecord>> getSleepById(long id);

    m_2<List<SleepRecord>> getSleepsByIds(long[] ids);

    s<SleepRecord> saveSleep(SleepRecord sleep);

    b_2 updateSleep(SleepRecord sleep);

    b_2 deleteById(long id);

    m_2<Holder<SleepRecord>> getLatestSleep();

}
