/*
 * Singleton Function that returns SleepRepositoryRealm.findLatestSleep for the given Realm: the
 * row with the highest sleepId, or null.
 */
package app.alarm.data;

import io.reactivex.functions.Function;

import io.realm.Realm;

public final class FindFirstSleepFunction implements Function {
    public static final FindFirstSleepFunction INSTANCE = new FindFirstSleepFunction();

    private FindFirstSleepFunction() {
    }

    @Override
    public final Object apply(Object realm) {
        return SleepRepositoryRealm.findLatestSleep((Realm) realm);
    }
}
