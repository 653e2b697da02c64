/*
 * Builds the app's AdsController from four providers: an Application, an InterstitialController,
 * PremiumPrefs and SleepPreferences. get() passes them to AdModule.createAdManagerImpl, which
 * constructs an AdsManagerImpl. Every get() call queries all four providers again, so whether
 * those pieces are shared depends on how the providers are scoped.
 */
package app.di.factory;

import android.app.Application;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.ad.InterstitialController;

public final class AdManagerFactory implements dagger.internal.Factory<com.brivirel.gm.ad.AdsController> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<InterstitialController> adLoaderProvider;
    private final javax.inject.Provider<app.premium.PremiumPrefs> configProvider;
    private final javax.inject.Provider<app.core.prefs.SleepPreferences> alarmProvider;

    /**
     * Only stores the providers. None is asked for a value until get() runs.
     */
    public AdManagerFactory(javax.inject.Provider<Application> p0,
                            javax.inject.Provider<InterstitialController> p1, javax.inject.Provider<app.premium.PremiumPrefs> p2,
                            javax.inject.Provider<app.core.prefs.SleepPreferences> p3) {
        applicationProvider = p0;
        adLoaderProvider = p1;
        configProvider = p2;
        alarmProvider = p3;
    }

    public static AdManagerFactory create(javax.inject.Provider<Application> p0,
                                          javax.inject.Provider<InterstitialController> p1,
                                          javax.inject.Provider<app.premium.PremiumPrefs> p2,
                                          javax.inject.Provider<app.core.prefs.SleepPreferences> p3) {
        return new AdManagerFactory(p0, p1, p2, p3);
    }

    @Override
    public AdsController get() {
        // Java evaluates arguments left to right, so the providers are queried in this order:
        // application, ad loader, premium prefs, sleep prefs.
        var adManager = AdModule.createAdManagerImpl(applicationProvider.get(), adLoaderProvider.get(),
                configProvider.get(), alarmProvider.get());
        // If the module returns null, this throws a NullPointerException with the given message
        // instead of handing null to the injection site.
        dagger.internal.Preconditions.checkNotNull(adManager, "Cannot return null from a non-@Nullable @Provides method");
        return (AdsController) adManager;
    }
}
