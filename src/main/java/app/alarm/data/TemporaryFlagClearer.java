package app.alarm.data;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import app.realm.model.AccountRecord;

/**
 * Clears isTemporaryFile on every flagged record, so they become regular records. It is stateless,
 * so one shared instance serves every call.
 */
public final class TemporaryFlagClearer implements g.c.a0.g_2<Realm> {
    public static final TemporaryFlagClearer instance = new TemporaryFlagClearer();

    private TemporaryFlagClearer() {
    }

    @Override
    public final void accept(Realm realm) {

        final RealmQuery<AccountRecord> query = realm.where(AccountRecord.class);
        query.a("isTemporaryFile", Boolean.valueOf(true));
        final RealmResults<AccountRecord> temporaryFiles = query.b();
        for (AccountRecord file : temporaryFiles) {
            file.setTemporaryFile(false);
        }
        realm.b(temporaryFiles);
    }
}
