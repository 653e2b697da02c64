/*
 * Abstract presenter that turns the reminder on or off, optionally with a new time in minutes.
 */
package app.settings.presenter;

import androidx.annotation.Nullable;

import app.ui.mvp.BasePresenter;

public abstract class ReminderPresenter extends BasePresenter<ReminderScreen> {

    public abstract void setReminderEnabled(boolean enabled, @Nullable Integer timeInMinutes);
}
