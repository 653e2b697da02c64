/*
 * Creates a BatteryMonitor from the Context supplied by its provider, through
 * ServiceModule.provideBatteryMonitor.
 */
package app.di.factory;

import android.content.Context;

import app.core.prefs.BatteryMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBatteryMonitorFactory implements Factory<BatteryMonitor> {
    private final Provider<Context> provider;

    public ProvideBatteryMonitorFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ProvideBatteryMonitorFactory create(Provider<Context> provider) {
        return new ProvideBatteryMonitorFactory(provider);
    }

    @Override
    public BatteryMonitor get() {
        // The module method calls new each time, so every get returns a fresh monitor and the null
        // check cannot fail with the shown module code. An exception from the Context provider
        // escapes get before any monitor is built.
        BatteryMonitor provideBatteryMonitor = ServiceModule.provideBatteryMonitor((Context) this.provider.get());
        Preconditions.checkNotNull(provideBatteryMonitor, "Cannot return null from a non-@Nullable @Provides method");
        return provideBatteryMonitor;
    }
}
