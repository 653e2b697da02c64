/*
 * Dagger factory that creates a fresh InactivityWatcher on each get() call, using the clock from
 * its provider. The watcher builds a Handler, so get() must run on a thread that has a Looper.
 */
package app.sleep.ui;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InactivityWatcherFactory implements Factory<InactivityWatcher> {
    private final Provider<TimeProvider> clockProvider;

    public InactivityWatcherFactory(Provider<TimeProvider> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static InactivityWatcherFactory create(Provider<TimeProvider> clockProvider) {
        return new InactivityWatcherFactory(clockProvider);
    }

    @Override
    public InactivityWatcher get() {
        return new InactivityWatcher(clockProvider.get());
    }
}
