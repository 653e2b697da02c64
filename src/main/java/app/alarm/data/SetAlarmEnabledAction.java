/*
 * Consumer that applies the captured enabled flag to each ReadingProgressRecord it receives,
 * through the static RealmAlarmDataSource.applyActiveState.
 */
package app.alarm.data;

import app.realm.model.ReadingProgressRecord;

import io.reactivex.functions.Consumer;

public final class SetAlarmEnabledAction implements Consumer {

    private final boolean enabled;

    public SetAlarmEnabledAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object readingProgressRecord) {
        RealmAlarmDataSource.applyActiveState(this.enabled, (ReadingProgressRecord) readingProgressRecord);
    }
}
