/*
 * Raw Function that maps RealmResults through RealmAlarmDataSource.mapAlarmItems. RealmListMapper
 * and ResultsMapper call mapAlarms and mapAlarmList instead.
 */
package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.RealmResults;

public final class ListTransformer implements Function {

    public ListTransformer(RealmAlarmDataSource repository) {
        this.store = repository;
    }

    private final RealmAlarmDataSource store;

    @Override
    public final Object apply(Object obj) {
        return store.mapAlarmItems((RealmResults) obj);
    }
}
