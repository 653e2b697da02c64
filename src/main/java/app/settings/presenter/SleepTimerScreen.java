/*
 * View that highlights a timer option index or shows the timer as off.
 */
package app.settings.presenter;

import app.ui.mvp.MvpView;

public interface SleepTimerScreen extends MvpView {

    void showTimerOption(int option);

    void showTimerOff();
}
