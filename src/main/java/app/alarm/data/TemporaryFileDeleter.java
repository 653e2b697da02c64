package app.alarm.data;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.realm.model.AccountRecord;

/**
 * Write action matching every AccountRecord whose isTemporaryFile flag is true. It is stateless,
 * so one shared instance serves every call.
 */
public final class TemporaryFileDeleter implements g.c.a0.g_2<Realm> {
    public static final TemporaryFileDeleter instance = new TemporaryFileDeleter();

    private TemporaryFileDeleter() {
    }

    @Override
    public final void accept(Realm realm) {

        final RealmQuery<AccountRecord> query = realm.where(AccountRecord.class);
        query.a("isTemporaryFile", Boolean.valueOf(true));
        query.b().a();
    }
}
