/*
 * Callbacks through which the alarm list presenter updates the main screen: the loaded list with
 * the current alarm, changes to that alarm, the settings screen and the tracking page.
 */
package app.alarm.list;

import com.brivirel.gm.data.domain.entity.Alarm;

import java.util.List;

import app.ui.mvp.MvpView;

/**
 * The main screen as the alarm list presenter drives it: the side-menu list, the current alarm,
 * the alarm settings screen and the sleep tracking page.
 */
public interface AlarmListView extends MvpView {

    /**
     * The current (last edited) alarm changed.
     */
    void notifyAlarmUpdated(Alarm lastEdit);

    /**
     * Receives the full list together with the current alarm, which is never null.
     */
    void showAlarms(List<Alarm> alarms, Alarm lastEdit);

    /**
     * Opens the settings of the alarm with this id; 0 opens them for a new alarm.
     */
    void setSnoozeDuration(long alarmId);

    void startSleepTracking();

    void stopSleepTracking();
}
