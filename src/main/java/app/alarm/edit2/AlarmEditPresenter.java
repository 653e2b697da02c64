/*
 * Abstract presenter for an alarm edit screen that steps forward or backward and toggles an
 * enabled state.
 */
package app.alarm.edit2;

import app.ui.mvp.BasePresenter;

public abstract class AlarmEditPresenter extends BasePresenter<AlarmEditScreen> {

    public abstract void stepForward();

    public abstract void stepBackward();

    public abstract void setEnabled(boolean enabled);
}
