/*
 * Consumer that hands the captured list to RealmAlarmTimeDataSource.persistAlarmTimes along with
 * the Realm passed to accept, deferring the write until a Realm is supplied.
 */
package app.alarm.data;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

import java.util.List;

public final class SaveSleepsAction implements Consumer {
    private final RealmAlarmTimeDataSource repository;
    private final List sleeps;

    public SaveSleepsAction(RealmAlarmTimeDataSource realmAlarmDataSource, List list) {
        this.repository = realmAlarmDataSource;
        this.sleeps = list;
    }

    @Override
    public final void accept(Object realm) {
        repository.persistAlarmTimes(sleeps, (Realm) realm);
    }
}
