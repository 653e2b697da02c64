/*
 * Abstract presenter for a sleep timer: apply the default, turn it off, or pick one option.
 */
package app.settings.presenter;

import app.ui.mvp.BasePresenter;

public abstract class SleepTimerPresenter extends BasePresenter<SleepTimerScreen> {

    public abstract void useDefaultTimer();

    public abstract void disableTimer();

    public abstract void selectTimer(int selectedMinute);

}
