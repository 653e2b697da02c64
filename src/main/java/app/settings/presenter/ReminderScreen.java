/*
 * View that shows a reminder time value or hides it.
 */
package app.settings.presenter;

import app.ui.mvp.MvpView;

public interface ReminderScreen extends MvpView {

    void showReminderTime(int settingsItemSub);

    void hideReminderTime();
}
