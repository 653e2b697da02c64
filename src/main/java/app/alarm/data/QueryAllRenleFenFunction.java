/*
 * Singleton Function that returns every SessionRecord as an asynchronous RealmResults.
 * SleepNoteRepositoryRealm.getAll uses it as the query for its list stream.
 */
package app.alarm.data;

import app.realm.model.SessionRecord;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmResults;

final class QueryAllRenleFenFunction implements Function {
    public static final QueryAllRenleFenFunction INSTANCE = new QueryAllRenleFenFunction();

    private QueryAllRenleFenFunction() {
    }

    public final RealmResults<SessionRecord> apply(Realm realm) {
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        return realm.where(SessionRecord.class).findAllAsync();
    }

    /**
     * RxJava calls this untyped overload, which only casts and delegates to the typed one.
     */
    @Override
    public Object apply(Object realm) {
        return apply((Realm) realm);
    }
}
