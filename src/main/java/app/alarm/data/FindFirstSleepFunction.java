package app.alarm.data;

import g.c.a0.i_2;

import io.realm.Realm;

/**
 * Returns the record with the highest sleepId, or null when none is stored.
 */
public final class FindFirstSleepFunction implements i_2 {
    public static final FindFirstSleepFunction INSTANCE = new FindFirstSleepFunction();

    private FindFirstSleepFunction() {
    }

    @Override
    public final Object apply(Object realm) {
        return SleepRepositoryRealm.findLatestSleep((Realm) realm);
    }
}
