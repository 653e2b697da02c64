package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.Realm;

/**
 * Per-id adapter for RealmAlarmDataSource.queryAlarmById. Each id gets a new instance.
 */
public final class IdQuery implements Function {

    public IdQuery(long id) {
        this.id = id;
    }

    private final long id;

    @Override
    public final Object apply(Object obj) {
        return RealmAlarmDataSource.queryAlarmById(id, (Realm) obj);
    }
}
