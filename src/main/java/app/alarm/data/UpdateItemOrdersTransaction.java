/*
 * Write action that copies each item's order onto the stored record with the same id.
 */
package app.alarm.data;

import java.util.List;

import app.realm.model.AccountRecord;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class UpdateItemOrdersTransaction implements io.reactivex.functions.Consumer<Realm> {
    private final List items;

    public UpdateItemOrdersTransaction(List items) {
        this.items = items;
    }

    @Override
    public final void accept(Realm realm) {
        // A null list returns early, and an empty one loops zero times.
        if (items == null) {
            return;
        }

        for (SleepFactorItem item : (List<SleepFactorItem>) items) {
            final RealmQuery<AccountRecord> orderQuery = realm.where(AccountRecord.class);
            orderQuery.equalTo("id", Long.valueOf(item.getId()));
            // Ids with no stored record are skipped. Orders are taken as given, with no
            // renumbering of the others.
            final AccountRecord first = orderQuery.findFirst();
            if (first != null) {
                first.setOrder(item.getOrder());
            }
        }
    }
}
