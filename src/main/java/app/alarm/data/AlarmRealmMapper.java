/*
 * Raw Function adapter that casts its input to ReadingProgressRecord and returns what
 * RealmAlarmDataSource.wrapAlarm makes of it; any other input type fails the cast.
 */
package app.alarm.data;

import app.realm.model.ReadingProgressRecord;
import io.reactivex.functions.Function;

public final class AlarmRealmMapper implements Function {

    public AlarmRealmMapper(RealmAlarmDataSource repository) {
        this.store = repository;
    }

    private final RealmAlarmDataSource store;

    @Override
    public final Object apply(Object obj) {
        return store.wrapAlarm((ReadingProgressRecord) obj);
    }
}
