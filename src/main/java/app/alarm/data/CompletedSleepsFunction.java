/*
 * Stateless singleton Function that runs SleepRepositoryRealm.findCompletedSleeps on the Realm it
 * receives. getAllSleeps uses it as the query half of its list stream.
 */
package app.alarm.data;

import io.reactivex.functions.Function;

import io.realm.Realm;

public final class CompletedSleepsFunction implements Function {
    public static final CompletedSleepsFunction INSTANCE = new CompletedSleepsFunction();

    private CompletedSleepsFunction() {
    }

    @Override
    public final Object apply(Object realm) {
        return SleepRepositoryRealm.findCompletedSleeps((Realm) realm);
    }
}
