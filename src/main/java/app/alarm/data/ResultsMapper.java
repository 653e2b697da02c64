package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.RealmResults;

/**
 * Raw Function adapter for RealmAlarmDataSource.mapAlarmList. Input that is not RealmResults fails
 * the cast.
 */
public final class ResultsMapper implements Function {

    public ResultsMapper(RealmAlarmDataSource repository) {
        this.store = repository;
    }

    private final RealmAlarmDataSource store;

    @Override
    public final Object apply(Object obj) {
        return store.mapAlarmList((RealmResults) obj);
    }
}
