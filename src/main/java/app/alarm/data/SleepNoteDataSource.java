package app.alarm.data;

import java.util.List;

import com.brivirel.gm.data.domain.entity.Interval;
import g.c.m_2;
import g.c.s;

/**
 * Links sleeps to sleep notes. Each insert returns the id of the new link.
 */
public interface SleepNoteDataSource {

    s<List<Long>> getSleepNoteIds(long sleepId);

    s<Boolean> hasSleepNote(long sleepId, long sleepNoteId);

    s<Long> insertSleepNote(long sleepId, long noteId);

    m_2<List<Interval>> getAllRenleFen();

}
