/*
 * Shows the stored sleep goal when a view attaches and moves it in 30-minute steps, writing each
 * new value to TimerSettings before formatting it for the view.
 */
package app.settings.presenter;

import android.os.Bundle;

import app.playlist.TimerSettings;
import e.f.a.util.TimeFormatter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SleepGoalPresenterImpl extends SleepGoalPresenter {

    private final TimerSettings settings;
    private final TimeFormatter timeFormatter;

    public SleepGoalPresenterImpl(@NotNull TimerSettings settings, @NotNull TimeFormatter timeFormatter) {
        super();

        this.settings = settings;
        this.timeFormatter = timeFormatter;
    }

    @Override
    public void attach(SleepGoalView view, @Nullable Object params, @Nullable Bundle savedInstanceState) {
        super.attach(view, params, savedInstanceState);

        if (view != null) {
            String formattedGoal = timeFormatter.formatMinutes(settings.getSleepGoal());
            view.showGoal(formattedGoal);
        }
    }

    @Override
    public void decreaseGoal() {
        // one 30-minute step down, rounded to the step, no less than 300 minutes
        int goal = settings.getSleepGoal() - 30;
        // Rounds down to a multiple of 30: a goal of 485 becomes 455 and then 450, and any result
        // under 300 becomes 300.
        goal -= goal % 30;

        int newGoal = goal >= 300 ? goal : 300;

        settings.setSleepGoal(newGoal);

        SleepGoalView view = getView();
        // The goal has already been saved before this check, so it changes even when getView()
        // returns null.
        if (view != null) {
            String formattedGoal = timeFormatter.formatMinutes(newGoal);
            view.showGoal(formattedGoal);
        }
    }

    @Override
    public void increaseGoal() {
        // one 30-minute step up, rounded to the step, no more than 660 minutes
        int goal = settings.getSleepGoal() + 30;
        // A goal of 485 becomes 515 and then 510, and 650 becomes 680 and then 660; any result
        // above 660 is capped at 660.
        goal -= (goal % 30);

        int newGoal = goal <= 660 ? goal : 660;

        settings.setSleepGoal(newGoal);

        SleepGoalView view = getView();
        if (view != null) {
            String formattedGoal = timeFormatter.formatMinutes(newGoal);
            view.showGoal(formattedGoal);
        }
    }

}
