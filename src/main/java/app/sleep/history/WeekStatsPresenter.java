/*
 * Loads weekly sleep periods each time the screen resumes and shows them, or switches tab when
 * there are none. The use case runs on the io scheduler and results arrive on the main scheduler.
 * The subscription is tied to pause, so each resume starts a fresh one. Back presses are always
 * consumed by opening the settings tab.
 */
package app.sleep.history;

import app.ui.navigation.MainNavigator;
import app.stats.weekly.WeekStatsUseCase;
import app.util.log.Logger;
import com.brivirel.gm.data.domain.entity.SleepPeriod;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WeekStatsPresenter extends BaseSnoresPresenter {
    private final WeekStatsUseCase getWeekStatsUseCase;

    private final MainNavigator navigator;

    private final Scheduler mainScheduler;
    private final Scheduler ioScheduler;

    public WeekStatsPresenter(WeekStatsUseCase getWeekStatsUseCase, MainNavigator navigator, Scheduler mainScheduler, Scheduler ioScheduler) {
        this.getWeekStatsUseCase = getWeekStatsUseCase;
        this.navigator = navigator;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public boolean isBackHandled() {
        navigator.openSettingsTab();
        // Returning true marks the back press as handled once the settings tab is open.
        return true;
    }

    @Override
    public void onResume() {
        loadWeekStats();
    }

    private void loadWeekStats() {
        addUntilPause(getWeekStatsUseCase.execute()
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Consumer<List<? extends SleepPeriod>>() {
                    @Override
                    public void accept(List<? extends SleepPeriod> weeks) {
                        if (!weeks.isEmpty()) {
                            getView().showSnores(weeks);
                        } else {
                            // An empty list, like an error below, opens the alarm tab.
                            navigateToStats();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error is logged with its message and then leads to the same tab
                        // switch as an empty result.
                        Logger.error(throwable, throwable.getMessage());
                        navigateToStats();
                    }
                }));
    }

    public void navigateToStats() {
       navigator.openAlarmTab();
    }
}
