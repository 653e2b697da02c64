/*
 * Holds the state shared by alarm screen presenters: the alarm being shown and edited, a separate
 * original alarm, and a changed flag. Subclasses write these through protected setters, and
 * callers read the alarm and the flag publicly. The abstract methods are the actions an alarm view
 * can ask for.
 */
package app.alarm.edit;

import app.ui.mvp.BasePresenter;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.WeekDays;

public abstract class BaseAlarmPresenter extends BasePresenter<AlarmView> {

    private boolean changed;
    /**
     * Kept apart from alarm so a subclass can hold a reference alarm alongside the one being
     * edited.
     */
    private Alarm originalAlarm;
    private Alarm alarm;

    protected final void setOriginalAlarm(Alarm originalAlarm) {
        this.originalAlarm = originalAlarm;
    }

    protected final Alarm getOriginalAlarm() {
        return originalAlarm;
    }

    protected final void setChanged(boolean changed) {
        this.changed = changed;
    }

    public final boolean isChanged() {
        return changed;
    }

    protected final void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    public final Alarm getAlarm() {
        return alarm;
    }

    public abstract void updateAlarm(Alarm alarm, boolean hasChanged);

    public abstract void startSnooze();

    public abstract void skipAlarm();

    public abstract void cancelSnooze();

    public abstract boolean isSnoozeAllowed();

    public abstract void showTimeLeft();

    public abstract void enableAlarm();

    public abstract void disableAlarm();

    public abstract void changeTime(int hour, int minute);

    public abstract void changeWeekDays(WeekDays weekDays);

    public abstract void stopSleepTracking();
}
