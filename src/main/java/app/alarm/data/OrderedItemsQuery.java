/*
 * Singleton query, with a private constructor, that loads every account record sorted by its order
 * field from low to high, with the results loaded in the background.
 */
package app.alarm.data;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import app.realm.model.AccountRecord;

public final class OrderedItemsQuery implements io.reactivex.functions.Function<Realm, RealmResults<AccountRecord>> {
    public static final OrderedItemsQuery instance = new OrderedItemsQuery();

    private OrderedItemsQuery() {
    }

    @Override
    public final RealmResults<AccountRecord> apply(Realm realm) {
        return realm.where(AccountRecord.class)
                .findAllSortedAsync("order", Sort.ASCENDING);
    }
}
