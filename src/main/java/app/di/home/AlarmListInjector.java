/*
 * Declares the single method that fills an AlarmsFragment's dependencies, on top of Injectable.
 */
package app.di.home;

import com.brivirel.gm.alarms.impl.AlarmsFragment;

import app.di.Injectable;

public interface AlarmListInjector extends Injectable {
    void injectAlarmList(AlarmsFragment alarmsFragment);
}
