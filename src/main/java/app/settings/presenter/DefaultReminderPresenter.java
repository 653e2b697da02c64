/*
 * Toggles the sleep tracking reminder in TimerSettings and can update its time. It then calls
 * ReminderServiceLauncher.refresh and shows or hides the reminder time on the view. attach
 * reflects the stored active flag without changing anything.
 */
package app.settings.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reminder.ReminderServiceLauncher;
import app.playlist.TimerSettings;

public final class DefaultReminderPresenter extends ReminderPresenter {

    private final TimerSettings settings;
    private final ReminderServiceLauncher reminderServiceLauncher;

    public DefaultReminderPresenter(@NonNull TimerSettings settings, @NonNull ReminderServiceLauncher reminderServiceLauncher) {
        this.settings = settings;
        this.reminderServiceLauncher = reminderServiceLauncher;
    }

    /**
     * Both settings are written before refresh is called, so the launcher runs after the new flag
     * and time are stored. A null timeInMinutes keeps the previously stored time, and that stored
     * time is what gets shown when enabled.
     */
    @Override
    public void setReminderEnabled(boolean enabled, @Nullable Integer timeInMinutes) {
        settings.setTrackingReminderActive(enabled);
        if (timeInMinutes != null) {
            settings.setTrackingReminderTime(timeInMinutes);
        }
        reminderServiceLauncher.refresh();
        if (enabled) {
            getView().showReminderTime(settings.getTrackingReminderTime());
        } else {
            getView().hideReminderTime();
        }
    }

    @Override
    public void attach(@Nullable ReminderScreen view, @Nullable Object args, @Nullable Bundle savedInstanceState) {
        super.attach(view, args, savedInstanceState);
        if (settings.isTrackingReminderActive()) {
            if (view != null) {
                view.showReminderTime(settings.getTrackingReminderTime());
            }
        } else {
            if (view != null) {
                view.hideReminderTime();
            }
        }
    }

}
