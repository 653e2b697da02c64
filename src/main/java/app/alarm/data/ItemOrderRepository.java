/*
 * Declares how ordered sleep factor items are listed, reordered and deleted, and how items flagged
 * as temporary are dropped or kept, all as RxJava types.
 */
package app.alarm.data;

import java.util.List;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ItemOrderRepository {

    Completable deleteTemporaryFiles();

    Completable deleteItem(long id);

    Completable updateItemOrders(List<SleepFactorItem> items);

    Completable clearTemporaryFlags();

    Completable reorderItems(List<SleepFactorItem> items);

    Observable<List<SleepFactorItem>> getItems();

}
