/*
 * Builds new alarm and time objects from the arguments passed in; the ClockTicker method wraps
 * whatever TimeProvider it is given. The methods are static and package-private, so only factories
 * in app.di.factory can call them.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarm.impl.TimeProviderImpl;

import app.core.prefs.ClockTicker;
import e.f.a.util.TimeFormatter;

public class AlarmProviders {
    static TimeProvider provideAlarmStore(Context context) {
        return new TimeProviderImpl(context);
    }

    static ClockTicker provideAlarmRepository(TimeProvider timeProvider) {
        return new ClockTicker(timeProvider);
    }

    static TimeFormatter provideClock() {
        return new TimeFormatter();
    }
}
