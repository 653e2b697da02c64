/*
 * Raw Function that casts its input to RealmResults and returns SleepRepositoryRealm.toSleepList.
 * ListToDomainFunction differs only in calling toSleepListFromResults.
 */
package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.RealmResults;

public final class ListToDomainMapper implements Function {

    public ListToDomainMapper(SleepRepositoryRealm sleepRepositoryRealm) {
        this.converter = sleepRepositoryRealm;
    }

    private final SleepRepositoryRealm converter;

    @Override
    public final Object apply(Object obj) {
        return converter.toSleepList((RealmResults) obj);
    }
}
