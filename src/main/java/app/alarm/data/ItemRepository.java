/*
 * Realm-backed ItemDataSource that stores SleepMetrics as RecordingStats rows. saveItems wraps
 * writeItems in a WriteItemsAction and passes it to writeCompletable. getItems pairs ItemQuery
 * with ItemMapFunction in listQuery, so both the query and the mapping route back into this class.
 */
package app.alarm.data;

import app.data.mapper.SleepStatMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.RecordingStats;
import com.brivirel.gm.data.domain.entity.SleepMetrics;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.realm.Realm;
import io.realm.RealmResults;
import java.util.List;

public class ItemRepository implements ItemDataSource {

    public ItemRepository(SleepStatMapper sleepStatMapper) {
        this.mapper = sleepStatMapper;
    }

    private SleepStatMapper mapper;

    static RealmResults<RecordingStats> queryItems(Realm realm) {
        return realm.where(RecordingStats.class).findAllAsync();
    }

    @Override
    public Completable saveItems(List<SleepMetrics> items) {
        WriteItemsAction writeItemsAction = new WriteItemsAction(this, items);
        return RealmAsyncQueries.writeCompletable(writeItemsAction);
    }

    @Override
    public Observable<List<SleepMetrics>> getItems() {
        final ItemQuery itemQuery = ItemQuery.INSTANCE;
        SleepStatMapper mapper = this.mapper;
        // getClass() throws NullPointerException when mapper is null, so the failure shows here
        // before the stream is built.
        mapper.getClass();
    
        final ItemMapFunction itemMapFunction = new ItemMapFunction(mapper);
        Observable<List<SleepMetrics>> single = RealmAsyncQueries.listQuery(itemQuery, itemMapFunction);
        return single;
    }

    /**
     * Replaces the whole set: all RecordingStats rows are deleted first, then the mapped list is
     * copied in, so saving an empty list clears the table. These are writes, so the method must
     * run inside a Realm transaction.
     */
    public void writeItems(List items, Realm realm) {
        realm.delete(RecordingStats.class);
        realm.copyToRealm(mapper.toEntityList(items));
    }

}
