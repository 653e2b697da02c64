package app.alarm.data;

import java.util.List;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import g.c.b_2;
import g.c.m_2;

/**
 * Storage contract for SleepFactorItem lists, their order and their temporary-file flags.
 */
public interface ItemOrderRepository {

    b_2 deleteTemporaryFiles();

    b_2 deleteItem(long id);

    b_2 updateItemOrders(List<SleepFactorItem> items);

    b_2 clearTemporaryFlags();

    b_2 reorderItems(List<SleepFactorItem> items);

    m_2<List<SleepFactorItem>> getItems();

}
