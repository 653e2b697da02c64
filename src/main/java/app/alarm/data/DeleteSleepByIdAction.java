/*
 * Consumer that, when handed a Realm, removes the record for the captured id through the static
 * RealmAlarmDataSource.deleteAlarmById.
 */
package app.alarm.data;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

public final class DeleteSleepByIdAction implements Consumer {
    private final long sleepId;

    public DeleteSleepByIdAction(long sleepId) {
        this.sleepId = sleepId;
    }

    @Override
    public final void accept(Object realm) {
        RealmAlarmDataSource.deleteAlarmById(this.sleepId, (Realm) realm);
    }
}
