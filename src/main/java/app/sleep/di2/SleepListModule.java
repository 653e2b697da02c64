/*
 * Turns eight collaborators into one history presenter, with SleepListPresenterFactory as the
 * caller that feeds each argument from a provider.
 */
package app.sleep.di2;

import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import app.sleep.history.SleepHistoryPresenter;
import app.sleep.history.SleepHistoryPresenterImpl;
import app.stats.weekly.DeleteSleepUseCase;
import app.stats.weekly.GetSleepsUseCase;
import app.stats.weekly.GetSnoresUseCase;
import app.stats.weekly.SleepCyclesUseCase;
import e.f.a.util.PermissionHelper;

import io.reactivex.Scheduler;

public final class SleepListModule {

    /**
     * Makes a new SleepHistoryPresenterImpl on every call and passes the arguments on in the order
     * declared here, so reordering them means reordering that constructor call too.
     */
    public final SleepHistoryPresenter provideSleepListPresenter(
            GetSleepsUseCase getSleepListUseCase,
            SleepCyclesUseCase getSleepCyclesUserCase,
            GetSnoresUseCase getSnoresUseCase,
            DeleteSleepUseCase deleteSleepUseCase,
            Scheduler mainScheduler,
            MainNavigator navigator,
            PremiumPrefs inAppPrefs,
            PermissionHelper permissionUtil
    ) {
        return new SleepHistoryPresenterImpl(getSleepListUseCase, getSleepCyclesUserCase, getSnoresUseCase, deleteSleepUseCase, mainScheduler, navigator, inAppPrefs, permissionUtil);
    }
}
