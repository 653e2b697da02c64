package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.RealmResults;

/**
 * Raw Function adapter that passes RealmResults to RealmAlarmDataSource.mapAlarms. Any other input
 * fails the cast.
 */
public final class RealmListMapper implements Function {

    public RealmListMapper(RealmAlarmDataSource repository) {
        this.store = repository;
    }

    private final RealmAlarmDataSource store;

    @Override
    public final Object apply(Object obj) {
        return store.mapAlarms((RealmResults) obj);
    }
}
