/*
 * Adapts the repository's mapping from account records to sleep factor items into an RxJava
 * Function, so the stream from getItems can turn each query result into a domain list.
 */
package app.alarm.data;

import java.util.List;

import app.realm.model.AccountRecord;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import io.realm.RealmResults;

public final class ItemListMapper implements io.reactivex.functions.Function<RealmResults<AccountRecord>, List<SleepFactorItem>> {

    private final RealmItemOrderRepository repository;

    public ItemListMapper(RealmItemOrderRepository repository) {
        this.repository = repository;
    }

    @Override
    public final List<SleepFactorItem> apply(RealmResults<AccountRecord> accountRecordsResult) {
        return repository.mapItems(accountRecordsResult);
    }
}
