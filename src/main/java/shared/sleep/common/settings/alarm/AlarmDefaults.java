/*
 * Two read-only int values; nothing here sets them, so each implementation supplies both.
 */
package shared.sleep.common.settings.alarm;

/**
 * The settings a new alarm starts from (Alarm.createFromTemplate): its volume and its snooze
 * length in minutes.
 */
public interface AlarmDefaults {

    int getVolume();

    int getDuration();
}
