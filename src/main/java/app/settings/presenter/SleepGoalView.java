/*
 * Screen contract that displays the sleep goal as preformatted text.
 */
package app.settings.presenter;

import app.ui.mvp.MvpView;

public interface SleepGoalView extends MvpView {

    void showGoal(String text);

}
