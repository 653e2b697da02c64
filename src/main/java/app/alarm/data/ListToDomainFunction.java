/*
 * Raw Function that casts its input to RealmResults and returns
 * SleepRepositoryRealm.toSleepListFromResults. ListToDomainMapper has the same shape but calls
 * toSleepList.
 */
package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.RealmResults;

public final class ListToDomainFunction implements Function {

    public ListToDomainFunction(SleepRepositoryRealm sleepRepositoryRealm) {
        this.converter = sleepRepositoryRealm;
    }

    private final SleepRepositoryRealm converter;

    @Override
    public final Object apply(Object obj) {
        return converter.toSleepListFromResults((RealmResults) obj);
    }
}
