package app.alarm.edit;

import app.ui.mvp.MvpView;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.SleepMetrics;

import java.util.List;

public interface AlarmView extends MvpView {
    /**
     * Receives null when weather is off or when loading it fails.
     */
    void showAlarms(List<? extends SleepMetrics> list);

    /**
     * wokeUp is true whenever the snooze state is not idle.
     */
    void showNextAlarm(Alarm alarm, boolean wokeUp);

    /**
     * alarmId is -1 when no alarm has been loaded yet.
     */
    void showAlarmTime(long alarmId, boolean alarmPermanentlyChanged);

    void showSleepIdle();

    /**
     * Shows the time reported by the clock ticker.
     *
     * @param hours   hour of day
     * @param minutes minutes of hour
     * @param seconds seconds of minute
     */
    void showTimeChanged(int hours, int minutes, int seconds);

    void showSnoozeDuration(int snoozeDuration);

    void resetSnoozeView();

    void showSnoozeUnavailable();

    void showSnoozeState(boolean enabled, boolean highlighted, int snoozeDuration);

    void hideSnooze();

    void showSnoozeDialog();

    void showPermissionRequest();
}
