/*
 * Consumer that stores the captured Alarm by calling copyAlarm on the held RealmAlarmDataSource,
 * using the Realm passed to accept.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

public final class SaveAlarmAction implements Consumer {
    private final RealmAlarmDataSource store;
    private final Alarm alarm;

    public SaveAlarmAction(RealmAlarmDataSource realmAlarmDataSource, Alarm alarm) {
        this.store = realmAlarmDataSource;
        this.alarm = alarm;
    }

    @Override
    public final void accept(Object realm) {
        store.copyAlarm(this.alarm, (Realm) realm);
    }
}
