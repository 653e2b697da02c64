/*
 * Abstract presenter for the main settings screen. It reports the theme mode, reminder state and
 * snore detection state. It takes toggles for vibration, smart wake, notifications, snore
 * detection and sound, attaches a Fragment, and can reload the settings.
 */
package app.settings.presenter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.mvp.BasePresenter;

public abstract class SettingsPresenter extends BasePresenter<SettingsScreen> {

    public abstract int getThemeMode();

    public abstract void setVibrationEnabled(boolean enabled);

    public abstract boolean isReminderEnabled();

    public abstract void setSmartWakeEnabled(boolean enabled);

    public abstract boolean isSnoreDetectionOn();

    public abstract void setNotificationsEnabled(boolean enabled);

    public abstract void setSnoreDetectionEnabled(boolean enabled);

    public abstract void attachFragment(@NonNull Fragment fragment);

    public abstract void setSoundEnabled(boolean enabled);

    public abstract void reloadSettings();

}
