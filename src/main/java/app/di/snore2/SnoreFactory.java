/*
 * Supplies SettingsPresenter to Dagger by calling SnoreModule.provideSnore with values drawn from
 * eight providers at get time. The module and providers are captured once in final fields by the
 * constructor or create. No value is cached, so each get repeats the provider lookups and the
 * module call. Unlike the RenleFen factories, every parameter here has its own declared type, so a
 * misplaced argument compiles only if one type is assignable to another.
 */
package app.di.snore2;

import android.content.Context;

import app.playlist.TimerSettings;
import app.premium.PremiumPrefs;
import app.settings.presenter.SettingsPresenter;
import app.sound.SoundCatalog;
import app.ui.navigation.MainNavigator;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;

import com.brivirel.gm.settings.domain.SnoreFilesSizeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SnoreFactory implements Factory<SettingsPresenter> {
    /**
     * Module that performs construction in provideSnore. It is kept for the factory's whole
     * lifetime.
     */
    private final SnoreModule snoreModule;
    private final Provider<TimerSettings> settingsProvider;
    private final Provider<SoundCatalog> builtInSoundsProvider;
    private final Provider<TimeFormatter> timeFormatterProvider;
    private final Provider<PermissionHelper> permissionUtilProvider;
    private final Provider<SnoreFilesSizeUseCase> calculateSnoresFilesSizeUseCaseProvider;
    private final Provider<MainNavigator> navigatorProvider;
    private final Provider<PremiumPrefs> inAppPrefsProvider;
    /**
     * Holds a Provider<Context> rather than a Context, so the Context is obtained anew on each
     * get.
     */
    private final Provider<Context> contextProvider;

    /**
     * Stores the module and the providers without null checks. A null argument fails later, inside
     * get, with NullPointerException.
     */
    public SnoreFactory(SnoreModule snoreModule, Provider<TimerSettings> settingsProvider, Provider<SoundCatalog> builtInSoundsProvider, Provider<TimeFormatter> timeFormatterProvider, Provider<PermissionHelper> permissionUtilProvider, Provider<SnoreFilesSizeUseCase> calculateSnoresFilesSizeUseCaseProvider, Provider<MainNavigator> navigatorProvider, Provider<PremiumPrefs> inAppPrefsProvider, Provider<Context> contextProvider) {
        this.snoreModule = snoreModule;
        this.settingsProvider = settingsProvider;
        this.builtInSoundsProvider = builtInSoundsProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.permissionUtilProvider = permissionUtilProvider;
        this.calculateSnoresFilesSizeUseCaseProvider = calculateSnoresFilesSizeUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
        this.inAppPrefsProvider = inAppPrefsProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Resolves the providers left to right in argument order, then calls provideSnore. A null
     * result makes checkNotNull throw NullPointerException carrying the message shown.
     */
    @Override
    public SettingsPresenter get() {
        return Preconditions.checkNotNull(this.snoreModule.provideSnore(this.settingsProvider.get(), this.builtInSoundsProvider.get(), this.timeFormatterProvider.get(), this.permissionUtilProvider.get(), this.calculateSnoresFilesSizeUseCaseProvider.get(), this.navigatorProvider.get(), this.inAppPrefsProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor. It adds no checks, and the argument order is
     * unchanged.
     */
    public static SnoreFactory create(SnoreModule snoreModule, Provider<TimerSettings> settingsProvider, Provider<SoundCatalog> builtInSoundsProvider, Provider<TimeFormatter> timeFormatterProvider, Provider<PermissionHelper> permissionUtilProvider, Provider<SnoreFilesSizeUseCase> calculateSnoresFilesSizeUseCaseProvider, Provider<MainNavigator> navigatorProvider, Provider<PremiumPrefs> inAppPrefsProvider, Provider<Context> contextProvider) {
        return new SnoreFactory(snoreModule, settingsProvider, builtInSoundsProvider, timeFormatterProvider, permissionUtilProvider, calculateSnoresFilesSizeUseCaseProvider, navigatorProvider, inAppPrefsProvider, contextProvider);
    }
}
