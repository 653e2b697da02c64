/*
 * Gives Dagger SleepDetailPresenter instances by pairing a SnoreModule with seven providers, one
 * for each parameter of provideSnorePresenter. Construction, directly or through create, only
 * stores references. Each get pulls one value from every provider in argument order, asks the
 * module for a presenter and rejects a null result.
 */
package app.sleep.di2;

import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import app.sleep.history.SleepDetailPresenter;
import app.gm.sound.player.SoundPlayer;
import app.stats.weekly.DeleteAllSleepSnoresUseCase;
import app.stats.weekly.DeleteSnoreUseCase;
import app.stats.weekly.GetSnoresUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SnorePresenterFactory implements Factory<SleepDetailPresenter> {

    private final SnoreModule snoreModule;
    private final Provider<GetSnoresUseCase> snoresUseCaseProvider;
    private final Provider<DeleteSnoreUseCase> deleteSnoreUseCaseProvider;
    private final Provider<DeleteAllSleepSnoresUseCase> deleteAllSnoresUseCaseProvider;
    /**
     * One SoundPlayer is taken from here on each get, and whether it is shared or new depends on
     * how this provider was bound.
     */
    private final Provider<SoundPlayer> playerProvider;
    /**
     * This is the only Scheduler input, and it becomes the mainScheduler argument of the module
     * method.
     */
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<MainNavigator> navigatorProvider;
    private final Provider<PremiumPrefs> inAppPrefsProvider;

    /**
     * Nothing is resolved here, so a faulty provider is only noticed when get first runs.
     */
    public SnorePresenterFactory(
            SnoreModule snoreModule,
            Provider<GetSnoresUseCase> snoresUseCaseProvider,
            Provider<DeleteSnoreUseCase> deleteSnoreUseCaseProvider,
            Provider<DeleteAllSleepSnoresUseCase> deleteAllSnoresUseCaseProvider,
            Provider<SoundPlayer> playerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<MainNavigator> navigatorProvider,
            Provider<PremiumPrefs> inAppPrefsProvider) {
        this.snoreModule = snoreModule;
        this.snoresUseCaseProvider = snoresUseCaseProvider;
        this.deleteSnoreUseCaseProvider = deleteSnoreUseCaseProvider;
        this.deleteAllSnoresUseCaseProvider = deleteAllSnoresUseCaseProvider;
        this.playerProvider = playerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.navigatorProvider = navigatorProvider;
        this.inAppPrefsProvider = inAppPrefsProvider;
    }

    /**
     * Static twin of the constructor that takes the same arguments in the same order.
     */
    public static SnorePresenterFactory create(
            SnoreModule snoreModule, Provider<GetSnoresUseCase> snoresUseCaseProvider,
            Provider<DeleteSnoreUseCase> deleteSnoreUseCaseProvider,
            Provider<DeleteAllSleepSnoresUseCase> deleteAllSnoresUseCaseProvider,
            Provider<SoundPlayer> playerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<MainNavigator> navigatorProvider,
            Provider<PremiumPrefs> inAppPrefsProvider) {
        return new SnorePresenterFactory(snoreModule, snoresUseCaseProvider, deleteSnoreUseCaseProvider, deleteAllSnoresUseCaseProvider, playerProvider, mainSchedulerProvider, navigatorProvider, inAppPrefsProvider);
    }

    @Override
    public SleepDetailPresenter get() {
        // Arguments are evaluated left to right, so the providers are queried from
        // snoresUseCaseProvider through inAppPrefsProvider, and one that throws stops the call
        // before the module runs.
        SleepDetailPresenter proxyProvideSnorePresenter = snoreModule.provideSnorePresenter(
                snoresUseCaseProvider.get(),
                deleteSnoreUseCaseProvider.get(),
                deleteAllSnoresUseCaseProvider.get(),
                playerProvider.get(),
                mainSchedulerProvider.get(),
                navigatorProvider.get(),
                inAppPrefsProvider.get());
        // A null from the module becomes a NullPointerException with this message instead of being
        // returned.
        Preconditions.checkNotNull(proxyProvideSnorePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return proxyProvideSnorePresenter;
    }
}
