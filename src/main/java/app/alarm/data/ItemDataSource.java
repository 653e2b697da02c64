package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepMetrics;
import g.c.m_2;
import io.reactivex.Completable;
import java.util.List;

/**
 * Implemented by ItemRepository. saveItems goes through WriteItemsAction, and getItems goes
 * through ItemQuery.
 */
public interface ItemDataSource {

    Completable saveItems(List<SleepMetrics> list);

    m_2<List<SleepMetrics>> getItems();
}
