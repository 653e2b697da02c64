package app.alarm.data;

import app.realm.model.SessionRecord;

import g.c.a0.i_2;

import i.a0.d.k_2;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Stateless singleton returning every stored note, unordered. The object overload casts the
 * argument to Realm.
 */
final class QueryAllRenleFenFunction implements i_2 {
    public static final QueryAllRenleFenFunction INSTANCE = new QueryAllRenleFenFunction();

    private QueryAllRenleFenFunction() {
    }

    public final RealmResults<SessionRecord> apply(Realm realm) {
        k_2.b(realm, "realm");
        return realm.c(SessionRecord.class).c();
    }

    @Override
    public Object apply(Object realm) {
        return apply((Realm) realm);
    }
}
