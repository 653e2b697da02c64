/*
 * Holds the static construction methods for the ad types. An InterstitialController needs no
 * inputs. An AdsController wraps that controller together with the application, premium prefs and
 * sleep prefs. A NativeAdManager is built over a Context and an AdsController. AdLoaderFactory,
 * AdManagerFactory and NativeAdManagerFactory call these methods, and each call creates a new
 * object.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;

import app.core.prefs.SleepPreferences;
import app.premium.PremiumPrefs;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.ad.AdsManagerImpl;
import com.brivirel.gm.ad.InterstitialController;
import com.brivirel.gm.ad.InterstitialControllerImpl;
import com.brivirel.gm.ad.NativeAdManager;
import com.brivirel.gm.ad.NativeAdManagerImpl;

/**
 * Provides Ad api.
 */
public class AdModule {
    static AdsController createAdManagerImpl(Application application,
                                             InterstitialController adLoader,
                                             PremiumPrefs config,
                                             SleepPreferences alarm) {
        return new AdsManagerImpl(application, adLoader, config, alarm);
    }

    static InterstitialController createAdLoader() {
        return new InterstitialControllerImpl();
    }

    static NativeAdManager createNativeAdManager(Context context, AdsController adsManager) {
        return new NativeAdManagerImpl(context, adsManager);
    }
}
