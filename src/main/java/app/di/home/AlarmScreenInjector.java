/*
 * Declares the single method that fills an AlarmSettingsFragment's dependencies, on top of
 * Injectable.
 */
package app.di.home;

import app.alarm.dialog.AlarmSettingsFragment;
import app.di.Injectable;

public interface AlarmScreenInjector extends Injectable {
    void injectAlarmScreen(AlarmSettingsFragment alarmSettingsActivity);
}
