package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SnoreRecording;
import g.c.m_2;
import io.reactivex.Completable;
import java.util.List;

/**
 * Snore storage contract implemented by SnoreRepository. Ids are longs, and each write returns a
 * Completable.
 */
public interface SnoreDataSource {

    Completable saveSnore(SnoreRecording snoreRecording);

    Completable deleteSnore(long snoreId);

    m_2<List<SnoreRecording>> getSnores();

    Completable deleteSnoresBySleep(long id);

    m_2<List<SnoreRecording>> getSnoresBySleep(long id);

    Completable deleteSnoresByStartTime(long startTime);

    m_2<SnoreRecording> getSnore(long id);
}
