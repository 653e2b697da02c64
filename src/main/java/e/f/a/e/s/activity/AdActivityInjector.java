/*
 * Fills AdActivity's two public fields from providers: injectMembers pulls one AdsController and
 * one AdBannerHelper and assigns them through the static setters. Each call fetches values from
 * the providers anew, so whether instances are shared depends on how the providers are bound.
 */
package e.f.a.e.s.activity;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;

public final class AdActivityInjector implements dagger.MembersInjector<AdActivity> {
  public static void injectAdManager(AdActivity instance, AdsController adManager) {
    instance.adManager = adManager;
  }

  public static void injectBannerHelper(AdActivity instance, AdBannerHelper bannerHelper) {
    instance.bannerHelper = bannerHelper;
  }

  private final javax.inject.Provider<AdsController> adManagerProvider;
  private final javax.inject.Provider<AdBannerHelper> bannerHelperProvider;

  public AdActivityInjector(javax.inject.Provider<AdsController> adManagerProvider, javax.inject.Provider<AdBannerHelper> bannerHelperProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
  }

  @Override
  public void injectMembers(AdActivity instance) {
    // Must run before AdActivity.onCreate, which throws if bannerHelper is still null.
    injectAdManager(instance, adManagerProvider.get());
    injectBannerHelper(instance, bannerHelperProvider.get());
  }
}
