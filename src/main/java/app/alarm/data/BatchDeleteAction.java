/*
 * Raw Consumer that forwards the held alarmId, ids array and from value, with the Realm it
 * receives, to RealmAlarmDataSource.setSiblingAlarmValue.
 */
package app.alarm.data;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

public final class BatchDeleteAction implements Consumer {

    /**
     * The ids array is kept by reference, so a caller's later edits to it are seen when accept
     * runs.
     */
    public BatchDeleteAction(RealmAlarmDataSource repository, long alarmId, long[] ids, long from) {
        this.store = repository;
        this.alarmId = alarmId;
        this.ids = ids;
        this.from = from;
    }

    private final RealmAlarmDataSource store;
    private final long alarmId;
    private final long[] ids;
    private final long from;

    @Override
    public final void accept(Object obj) {
        store.setSiblingAlarmValue(alarmId, ids, from, (Realm) obj);
    }
}
