/*
 * Mutable holder for the values edited on screen, passed between presenter and view and kept as
 * the presenter's saved state. The presenter maps it onto Alarm crosswise: enabled carries the
 * alarm's vibrate flag, vibrate carries its snooze-enabled flag, and snoozeDuration carries the
 * alarm duration.
 */
package alarm.edit;

import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;

public class AlarmSelection {
    private int hour;
    private int minute;
    private String label;
    /**
     * Null on a fresh instance; hasChanges calls toBitmask on it, so it must be set before a
     * comparison runs.
     */
    private WeekDays weekDays;
    private int volume;
    private boolean enabled;
    private boolean vibrate;
    private int snoozeDuration;
    /**
     * Null on a fresh instance; hasChanges reads its default flag and id, so it must be set before
     * a comparison runs.
     */
    private AlarmSound alarmSound;

    public AlarmSound getAlarmSound() {
        return alarmSound;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setAlarmSound(AlarmSound alarmSound) {
        this.alarmSound = alarmSound;
    }

    public void setWeekDays(WeekDays weekDays) {
        this.weekDays = weekDays;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public int getHour() {
        return hour;
    }

    public void setSnoozeDuration(int snoozeDuration) {
        this.snoozeDuration = snoozeDuration;
    }

    public int getMinute() {
        return minute;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSnoozeDuration() {
        return snoozeDuration;
    }

    public int getVolume() {
        return volume;
    }

    public WeekDays getWeekDays() {
        return weekDays;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    // The settings screen names these by what they mean: snooze length, vibration and fade-in
    // (fade-in is kept in enabled).
    public int getSnooze() {
        return snoozeDuration;
    }

    public void setSnooze(int snooze) {
        this.snoozeDuration = snooze;
    }

    public boolean isVibration() {
        return vibrate;
    }

    public void setVibration(boolean vibration) {
        this.vibrate = vibration;
    }

    public boolean isFadeIn() {
        return enabled;
    }

    public void setFadeIn(boolean fadeIn) {
        this.enabled = fadeIn;
    }
}
