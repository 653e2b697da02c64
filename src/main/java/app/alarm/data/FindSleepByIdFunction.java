/*
 * Function that looks up the ProfileRecord whose sleepId equals the captured id in the Realm
 * passed to apply.
 */
package app.alarm.data;

import io.reactivex.functions.Function;

import io.realm.Realm;

public final class FindSleepByIdFunction implements Function {

    private final long sleepId;

    public FindSleepByIdFunction(long sleepId) {
        this.sleepId = sleepId;
    }

    @Override
    public final Object apply(Object realm) {
        return SleepRepositoryRealm.findSleepById(this.sleepId, (Realm) realm);
    }
}
