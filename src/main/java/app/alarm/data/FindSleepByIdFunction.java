package app.alarm.data;

import g.c.a0.i_2;

import io.realm.Realm;

/**
 * Looks up one sleep record by sleepId. The argument must be a Realm.
 */
public final class FindSleepByIdFunction implements i_2 {

    private final long sleepId;

    public FindSleepByIdFunction(long sleepId) {
        this.sleepId = sleepId;
    }

    @Override
    public final Object apply(Object realm) {
        return SleepRepositoryRealm.findSleepById(this.sleepId, (Realm) realm);
    }
}
