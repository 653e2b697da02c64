/*
 * Singleton write action that keeps records flagged as temporary by clearing the flag instead of
 * deleting them.
 */
package app.alarm.data;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import app.realm.model.AccountRecord;

public final class TemporaryFlagClearer implements io.reactivex.functions.Consumer<Realm> {
    public static final TemporaryFlagClearer instance = new TemporaryFlagClearer();

    private TemporaryFlagClearer() {
    }

    @Override
    public final void accept(Realm realm) {

        final RealmQuery<AccountRecord> query = realm.where(AccountRecord.class);
        query.equalTo("isTemporaryFile", Boolean.valueOf(true));
        final RealmResults<AccountRecord> temporaryFiles = query.findAll();
        for (AccountRecord file : temporaryFiles) {
            // The rows are managed, so each setter writes directly and needs the caller's write
            // transaction.
            file.setTemporaryFile(false);
        }
        realm.copyToRealmOrUpdate(temporaryFiles);
    }
}
