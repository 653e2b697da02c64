package app.alarm.data;

import app.realm.model.ReadingProgressRecord;

import g.c.a0.g_2;

/**
 * Unlike the sibling actions, accept expects a ReadingProgressRecord, not a Realm.
 */
public final class SetAlarmEnabledAction implements g_2 {

    private final boolean enabled;

    public SetAlarmEnabledAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object readingProgressRecord) {
        RealmAlarmDataSource.setAlarmEnabled(this.enabled, (ReadingProgressRecord) readingProgressRecord);
    }
}
