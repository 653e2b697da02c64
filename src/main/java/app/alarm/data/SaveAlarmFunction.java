/*
 * Raw Function that passes the held Alarm and the Realm it receives to
 * RealmAlarmDataSource.insertAlarm, and returns that call's result unchanged.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.Alarm;
import io.reactivex.functions.Function;
import io.realm.Realm;

public final class SaveAlarmFunction implements Function {

    public SaveAlarmFunction(RealmAlarmDataSource store, Alarm alarm) {
        this.store = store;
        this.alarm = alarm;
    }

    private final RealmAlarmDataSource store;
    private final Alarm alarm;

    @Override
    public final Object apply(Object obj) {
        return store.insertAlarm(alarm, (Realm) obj);
    }
}
