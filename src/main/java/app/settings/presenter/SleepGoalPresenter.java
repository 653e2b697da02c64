/*
 * Declares the stepping operations for the sleep goal screen.
 */
package app.settings.presenter;

import app.ui.mvp.BasePresenter;

public abstract class SleepGoalPresenter extends BasePresenter<SleepGoalView> {

    public abstract void decreaseGoal();

    public abstract void increaseGoal();

}
