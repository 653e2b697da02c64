/*
 * Adapts RealmAlarmDataSource.updateAlarmWithSiblings to an RxJava Function: the start id, end id
 * and id array are captured up front, and the call runs later against whatever Realm apply
 * receives.
 */
package app.alarm.data;

import io.reactivex.functions.Function;

import io.realm.Realm;

public final class ApplySleepChangesFunction implements Function {
    private final RealmAlarmDataSource store;
    private final long startId;
    private final long endId;
    private final long[] ids;

    public ApplySleepChangesFunction(RealmAlarmDataSource realmAlarmDataSource, long startId, long endId, long[] ids) {
        store = realmAlarmDataSource;
        this.startId = startId;
        this.endId = endId;
        this.ids = ids;
    }

    @Override
    public final Object apply(Object realm) {
        return store.updateAlarmWithSiblings(startId, endId, ids, (Realm) realm);
    }
}
