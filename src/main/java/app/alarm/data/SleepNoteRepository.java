package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepNote;

import g.c.b_2;
import g.c.m_2;
import g.c.s;

import java.util.List;

/**
 * Sleep-note storage. Notes are created from a name and addressed by id.
 */
public interface SleepNoteRepository {

    m_2<List<SleepNote>> getAll();

    s<SleepNote> createSleepNote(String string);

    s<List<SleepNote>> getByIds(List<Long> list);

    b_2 saveAll(List<SleepNote> list);

    b_2 deleteById(long id);
}
