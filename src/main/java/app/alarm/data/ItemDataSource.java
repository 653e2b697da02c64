/*
 * Contract for storing a list of SleepMetrics as one completable write and reading them back as an
 * observable list.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepMetrics;
import io.reactivex.Observable;
import io.reactivex.Completable;
import java.util.List;

public interface ItemDataSource {

    Completable saveItems(List<SleepMetrics> list);

    Observable<List<SleepMetrics>> getItems();
}
