package shared.sleep.common.settings.alarm;

/**
 * Values a new alarm starts with (Alarm.createFromTemplate). TimerSettings supplies them: the
 * snooze length is its "snooze_duration_default" setting.
 */
public interface AlarmDefaults {

    /**
     * Volume of a new alarm, 0..100.
     */
    int DEFAULT_VOLUME = 100;

    int getSnoozeDurationDefault();

    default int getVolume() {
        return DEFAULT_VOLUME;
    }

    /**
     * Snooze length of a new alarm, in minutes.
     */
    default int getDuration() {
        return getSnoozeDurationDefault();
    }
}
