/*
 * Declares what the main screen asks of its alarm list: queries over the loaded alarms and
 * statistics, and actions that store or enable an alarm.
 */
package app.alarm.list;

import com.brivirel.gm.data.domain.entity.Alarm;

import app.ui.mvp.BasePresenter;

/**
 * Presenter of the main screen's alarm list.
 */
public abstract class AlarmListPresenter extends BasePresenter<AlarmListView> {

    /**
     * The snoozed alarm that rings next, or null.
     */
    public abstract Alarm getNextSnoozedAlarm();

    /**
     * The side menu's footer: opens the settings screen for a new alarm.
     */
    public abstract void cancelSnooze();

    /**
     * A row picked in the side menu: the alarm becomes the current one.
     */
    public abstract void saveAlarm(Alarm alarm);

    /**
     * Stores the alarm with its new enabled flag; in the implementation, enabling also shows the
     * time until it rings.
     */
    public abstract void setAlarmEnabled(Alarm alarm, boolean enabled);

    /**
     * True while there are no sleep statistics.
     */
    public abstract boolean isEmpty();

    /**
     * True only when exactly one alarm is loaded.
     */
    public abstract boolean isSingleAlarm();

    /**
     * The current alarm: the one saved last, or a new alarm from the template while none is
     * stored; never null.
     */
    public abstract Alarm getLastEditedAlarm();
}
