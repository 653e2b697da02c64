/*
 * Singleton write action that deletes every account record flagged isTemporaryFile. With none
 * flagged it changes nothing, and it needs a write transaction.
 */
package app.alarm.data;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.realm.model.AccountRecord;

public final class TemporaryFileDeleter implements io.reactivex.functions.Consumer<Realm> {
    public static final TemporaryFileDeleter instance = new TemporaryFileDeleter();

    private TemporaryFileDeleter() {
    }

    @Override
    public final void accept(Realm realm) {

        final RealmQuery<AccountRecord> query = realm.where(AccountRecord.class);
        query.equalTo("isTemporaryFile", Boolean.valueOf(true));
        query.findAll().deleteAllFromRealm();
    }
}
