package app.alarm.data;

import g.c.a0.g_2;

import io.realm.Realm;

/**
 * Deletes the sleep with the captured id. The argument must be a Realm.
 */
public final class DeleteSleepByIdAction implements g_2 {
    private final long sleepId;

    public DeleteSleepByIdAction(long sleepId) {
        this.sleepId = sleepId;
    }

    @Override
    public final void accept(Object realm) {
        RealmAlarmDataSource.deleteSleepById(this.sleepId, (Realm) realm);
    }
}
