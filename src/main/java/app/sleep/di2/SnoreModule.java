/*
 * Builds the two pieces of the snore screen. providePlayer yields a SoundPlayer from a Context.
 * provideSnorePresenter takes a SoundPlayer among its inputs, and SnorePlayerFactory and
 * SnorePresenterFactory are the callers of each.
 */
package app.sleep.di2;

import android.content.Context;

import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import app.sleep.history.SleepDetailPresenter;
import app.sleep.history.SleepSnoresPresenter;
import app.gm.sound.player.ExoSoundPlayer;
import app.gm.sound.player.SoundPlayer;
import app.stats.weekly.DeleteAllSleepSnoresUseCase;
import app.stats.weekly.DeleteSnoreUseCase;
import app.stats.weekly.GetSnoresUseCase;

import io.reactivex.Scheduler;

public final class SnoreModule {
    /**
     * Each call wraps the given Context in a new ExoSoundPlayer, and callers see only the
     * SoundPlayer interface.
     */
    public final SoundPlayer providePlayer(Context context) {
        return new ExoSoundPlayer(context);
    }

    /**
     * Returns a new SleepSnoresPresenter typed as SleepDetailPresenter, with the seven arguments
     * passed through in the order declared.
     */
    public final SleepDetailPresenter provideSnorePresenter(
            GetSnoresUseCase getSnoresUseCase,
            DeleteSnoreUseCase deleteSnoreUseCase,
            DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase,
            SoundPlayer player,
            Scheduler mainScheduler,
            MainNavigator navigator,
            PremiumPrefs inAppPrefs) {
        return new SleepSnoresPresenter(
                getSnoresUseCase,
                deleteSnoreUseCase,
                deleteAllSleepSnoresUseCase,
                player,
                mainScheduler,
                navigator,
                inAppPrefs);
    }
}
