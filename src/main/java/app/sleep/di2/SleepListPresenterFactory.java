/*
 * Gives Dagger SleepHistoryPresenter instances by pairing a SleepListModule with eight providers,
 * one for each parameter of provideSleepListPresenter. Building the factory, whether directly or
 * through create, only stores references and resolves nothing. Each get pulls one value from every
 * provider, passes them to the module and rejects a null result before returning it.
 */
package app.sleep.di2;

import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import app.sleep.history.SleepHistoryPresenter;
import app.stats.weekly.DeleteSleepUseCase;
import app.stats.weekly.GetSleepsUseCase;
import app.stats.weekly.GetSnoresUseCase;
import app.stats.weekly.SleepCyclesUseCase;
import e.f.a.util.PermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SleepListPresenterFactory implements Factory<SleepHistoryPresenter> {

    /**
     * The module is called again on every get, and this class keeps no earlier result.
     */
    private final SleepListModule sleepListModule;
    private final Provider<GetSleepsUseCase> sleepListUseCaseProvider;
    private final Provider<SleepCyclesUseCase> sleepCyclesUseCaseProvider;
    private final Provider<GetSnoresUseCase> snoresUseCaseProvider;
    private final Provider<DeleteSleepUseCase> deleteSleepUseCaseProvider;
    /**
     * The value from this provider becomes the mainScheduler argument, and no other Scheduler
     * parameter exists here to mix it up with.
     */
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<MainNavigator> navigatorProvider;
    private final Provider<PremiumPrefs> inAppPrefsProvider;
    private final Provider<PermissionHelper> permissionUtilProvider;

    /**
     * Stores the arguments without calling them, so a broken binding only shows up at the first
     * get.
     */
    public SleepListPresenterFactory(SleepListModule sleepListModule,
            Provider<GetSleepsUseCase> sleepListUseCaseProvider, Provider<SleepCyclesUseCase> sleepCyclesUseCaseProvider, Provider<GetSnoresUseCase> snoresUseCaseProvider, Provider<DeleteSleepUseCase> deleteSleepUseCaseProvider, Provider<Scheduler> mainSchedulerProvider, Provider<MainNavigator> navigatorProvider, Provider<PremiumPrefs> inAppPrefsProvider, Provider<PermissionHelper> permissionUtilProvider) {
        this.sleepListModule = sleepListModule;
        this.sleepListUseCaseProvider = sleepListUseCaseProvider;
        this.sleepCyclesUseCaseProvider = sleepCyclesUseCaseProvider;
        this.snoresUseCaseProvider = snoresUseCaseProvider;
        this.deleteSleepUseCaseProvider = deleteSleepUseCaseProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.navigatorProvider = navigatorProvider;
        this.inAppPrefsProvider = inAppPrefsProvider;
        this.permissionUtilProvider = permissionUtilProvider;
    }

    /**
     * Static twin of the constructor that takes the same arguments in the same order.
     */
    public static SleepListPresenterFactory create(
            SleepListModule sleepListModule, Provider<GetSleepsUseCase> sleepListUseCaseProvider, Provider<SleepCyclesUseCase> sleepCyclesUseCaseProvider, Provider<GetSnoresUseCase> snoresUseCaseProvider, Provider<DeleteSleepUseCase> deleteSleepUseCaseProvider, Provider<Scheduler> mainSchedulerProvider, Provider<MainNavigator> navigatorProvider, Provider<PremiumPrefs> inAppPrefsProvider, Provider<PermissionHelper> permissionUtilProvider) {
        return new SleepListPresenterFactory(sleepListModule, sleepListUseCaseProvider, sleepCyclesUseCaseProvider, snoresUseCaseProvider, deleteSleepUseCaseProvider, mainSchedulerProvider, navigatorProvider, inAppPrefsProvider, permissionUtilProvider);
    }

    @Override
    public SleepHistoryPresenter get() {
        // Java evaluates arguments left to right, so the providers are queried from
        // sleepListUseCaseProvider through permissionUtilProvider, and one that throws stops the
        // call before the module runs.
        SleepHistoryPresenter proxyProvideSleepListPresenter = sleepListModule.provideSleepListPresenter(sleepListUseCaseProvider.get(), sleepCyclesUseCaseProvider.get(), snoresUseCaseProvider.get(), deleteSleepUseCaseProvider.get(), mainSchedulerProvider.get(), navigatorProvider.get(), inAppPrefsProvider.get(), permissionUtilProvider.get());
        // A null from the module becomes a NullPointerException with this message rather than a
        // null handed to the caller.
        Preconditions.checkNotNull(proxyProvideSleepListPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return proxyProvideSleepListPresenter;
    }
}
