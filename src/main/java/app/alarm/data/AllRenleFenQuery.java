/*
 * Singleton query that loads every timestamp record asynchronously. The raw apply casts its
 * argument to Realm, so passing anything else fails with ClassCastException.
 */
package app.alarm.data;

import app.realm.model.TimestampRecord;
import io.realm.Realm;
import io.realm.RealmResults;

final class AllRenleFenQuery implements io.reactivex.functions.Function {

    public static final AllRenleFenQuery instance;

    public final RealmResults<TimestampRecord> apply(Realm realm) {
        // findAllAsync returns at once, and the results fill in later.
        return realm.where(TimestampRecord.class).findAllAsync();
    }

    @Override
    public Object apply(Object realm) {
        return apply((Realm) realm);
    }

    static {
        AllRenleFenQuery query = new AllRenleFenQuery();
        instance = query;
    }
}
