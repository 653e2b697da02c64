package app.alarm.data;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

/**
 * Raw Consumer adapter for RealmAlarmDataSource.applyAlarmTime. An argument that is not a Realm
 * fails the cast with ClassCastException.
 */
public final class TimeRangeAction implements Consumer {

    public TimeRangeAction(long from, long to) {
        this.from = from;
        this.to = to;
    }

    private final long from;
    private final long to;

    @Override
    public final void accept(Object obj) {
        RealmAlarmDataSource.applyAlarmTime(from, to, (Realm) obj);
    }
}
