/*
 * Consumer that, given a Realm, calls prepareAlarmById on the held RealmAlarmDataSource with the
 * captured start and end ids; the data source does all the work.
 */
package app.alarm.data;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

public final class UpdateSleepRangeAction implements Consumer {
    private final RealmAlarmDataSource store;
    private final long startId;
    private final long endId;

    public UpdateSleepRangeAction(RealmAlarmDataSource realmAlarmDataSource, long startId, long endId) {
        this.store = realmAlarmDataSource;
        this.startId = startId;
        this.endId = endId;
    }

    @Override
    public final void accept(Object realm) {
        store.prepareAlarmById(startId, endId, (Realm) realm);
    }
}
