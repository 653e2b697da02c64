/*
 * Keeps sleep factor items as AccountRecord rows whose order field sets their position, mapping
 * them with ListItemMapper. Reads stream the rows sorted by order. Writes pass small consumers to
 * RealmAsyncQueries, and saveOrder puts new items in front of the stored ones.
 */
package app.alarm.data;

import java.util.List;

import app.data.mapper.ListItemMapper;
import app.realm.RealmAsyncQueries;
import app.realm.model.AccountRecord;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RealmItemOrderRepository implements ItemOrderRepository {

    private ListItemMapper mapper;

    public RealmItemOrderRepository(ListItemMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Deletes every row with this id, whether none or several. Needs a write transaction.
     */
    static void deleteById(long id, Realm realm) {
        final RealmQuery<AccountRecord> query = realm.where(AccountRecord.class);
        query.equalTo("id", Long.valueOf(id));
        query.findAll().deleteAllFromRealm();
    }

    @Override
    public Observable<List<SleepFactorItem>> getItems() {
        return RealmAsyncQueries.listQuery(OrderedItemsQuery.instance, new ItemListMapper(this));
    }

    @Override
    public Completable deleteItem(long id) {
        return RealmAsyncQueries.writeCompletable(new AlarmIdDeleteAction(id));
    }

    @Override
    public Completable deleteTemporaryFiles() {
        return RealmAsyncQueries.writeCompletable(TemporaryFileDeleter.instance);
    }

    @Override
    public Completable clearTemporaryFlags() {
        return RealmAsyncQueries.writeCompletable(TemporaryFlagClearer.instance);
    }

    @Override
    public Completable reorderItems(List<SleepFactorItem> items) {
        return RealmAsyncQueries.writeCompletable(new SaveOrderTransaction(this, items));
    }

    @Override
    public Completable updateItemOrders(List<SleepFactorItem> items) {
        return RealmAsyncQueries.writeCompletable(new UpdateItemOrdersTransaction(items));
    }

    public List mapItems(RealmResults<AccountRecord> items) {
        return mapper.toDomainList(items);
    }

    /**
     * Puts the given items at the front, in list order. For example, with stored orders 0, 1, 2
     * and two new items, the stored rows become 2, 3, 4 and the new ones 0 and 1. Null or empty
     * input changes nothing.
     */
    public void saveOrder(List<SleepFactorItem> items, Realm realm) {
        if (items == null || items.isEmpty()) {
            return;
        }

        final RealmResults<AccountRecord> realmResults = realm.where(AccountRecord.class).findAll();
        final int inserted = items.size();

        // move the stored items behind the new ones
        for (AccountRecord record : realmResults) {
            // The stored rows are managed, so this shift is written at once, before the new rows
            // exist.
            record.setOrder(record.getOrder() + inserted);
        }

        final List<AccountRecord> record = mapper.toEntityList(items);
        for (int i = 0; i < record.size(); i++) {
            final AccountRecord accountRecord = record.get(i);
            accountRecord.setOrder(i);
        }

        record.addAll(realmResults);

        // New and shifted rows are written together, and rows whose key already exists are updated
        // rather than duplicated.
        realm.copyToRealmOrUpdate(record);
    }
}
