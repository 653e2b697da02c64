package app.alarm.data;

import g.c.a0.i_2;

import io.realm.Realm;

/**
 * Stateless singleton listing completed sleeps. The argument must be a Realm.
 */
public final class CompletedSleepsFunction implements i_2 {
    public static final CompletedSleepsFunction INSTANCE = new CompletedSleepsFunction();

    private CompletedSleepsFunction() {
    }

    @Override
    public final Object apply(Object realm) {
        return SleepRepositoryRealm.findCompletedSleeps((Realm) realm);
    }
}
