/*
 * Turns eight collaborators into a SettingsPresenter through provideSnore, with SettingsPresenter2
 * as the concrete type. The module has no fields, so every call yields a fresh, independent
 * presenter.
 */
package app.di.snore2;

import android.content.Context;

import app.playlist.TimerSettings;
import app.premium.PremiumPrefs;
import app.settings.presenter.SettingsPresenter;
import app.settings.presenter.SettingsPresenter2;
import app.sound.SoundCatalog;
import app.ui.navigation.MainNavigator;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;

import com.brivirel.gm.settings.domain.SnoreFilesSizeUseCase;

public final class SnoreModule {
    public final SettingsPresenter provideSnore(TimerSettings settings,
                SoundCatalog builtInSounds,
                TimeFormatter timeFormatter,
                PermissionHelper permissionUtil,
                SnoreFilesSizeUseCase calculateSnoresFilesSizeUseCase,
                MainNavigator navigator,
                PremiumPrefs inAppPrefs,
                Context context) {
        // The declared return is SettingsPresenter while the object built is SettingsPresenter2.
        // Callers see only the declared type.
        return new SettingsPresenter2(settings, builtInSounds, timeFormatter, permissionUtil,
                calculateSnoresFilesSizeUseCase, navigator, inAppPrefs, context);
    }
}
