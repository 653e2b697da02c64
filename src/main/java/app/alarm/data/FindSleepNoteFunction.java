/*
 * Function that, for the captured id, returns RealmAlarmTimeDataSource.findAlarmTimes run against
 * the Realm passed to apply.
 */
package app.alarm.data;

import io.reactivex.functions.Function;

import io.realm.Realm;

public final class FindSleepNoteFunction implements Function {
    private final long sleepId;

    public FindSleepNoteFunction(long sleepId) {
        this.sleepId = sleepId;
    }

    @Override
    public final Object apply(Object realm) {
        return RealmAlarmTimeDataSource.findAlarmTimes(this.sleepId, (Realm) realm);
    }
}
