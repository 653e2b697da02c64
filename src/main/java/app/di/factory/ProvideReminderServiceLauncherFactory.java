/*
 * Creates a ReminderServiceLauncher from a Context via AppModule.provideReminderService. It can do
 * so through get with the stored provider, or through the static provideReminderService for
 * callers that already hold a Context.
 */
package app.di.factory;

import android.content.Context;

import app.reminder.ReminderServiceLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideReminderServiceLauncherFactory implements Factory<ReminderServiceLauncher> {
    private final Provider<Context> provider;

    public ProvideReminderServiceLauncherFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ProvideReminderServiceLauncherFactory create(Provider<Context> provider) {
        return new ProvideReminderServiceLauncherFactory(provider);
    }

    /**
     * Makes the same module call and null check as get, but takes the Context directly, so it
     * needs no factory instance. Both paths must stay in step if the module method's contract
     * changes.
     */
    public static ReminderServiceLauncher provideReminderService(Context context) {
        ReminderServiceLauncher reminderServiceLauncher = AppModule.provideReminderService(context);
        Preconditions.checkNotNull(reminderServiceLauncher, "Cannot return null from a non-@Nullable @Provides method");
        return reminderServiceLauncher;
    }

    @Override
    public ReminderServiceLauncher get() {
        ReminderServiceLauncher reminderServiceLauncher = AppModule.provideReminderService((Context) this.provider.get());
        Preconditions.checkNotNull(reminderServiceLauncher, "Cannot return null from a non-@Nullable @Provides method");
        return reminderServiceLauncher;
    }
}
