/*
 * Declares the single method that fills an AlarmService's dependencies from the graph.
 */
package app.di.alarm;

import com.brivirel.gm.alarm.impl.AlarmService;

public interface AlarmServiceInjector {
    void injectAlarmService(AlarmService alarmService);
}
