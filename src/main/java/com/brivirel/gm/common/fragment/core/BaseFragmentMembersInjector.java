/*
 * Assigns BaseFragment's two ad dependencies from providers given at construction. Each
 * injectMembers call takes a fresh value from each provider's get, setting adView first and then
 * adManager. The static helpers only write the protected fields and can also be called on their
 * own.
 */
package com.brivirel.gm.common.fragment.core;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;

public final class BaseFragmentMembersInjector implements dagger.MembersInjector<BaseFragment> {

    public static void injectAdView(BaseFragment baseFragment, AdBannerHelper adBannerHelper) {
        baseFragment.adView = adBannerHelper;
    }

    public static void injectAdManager(BaseFragment baseFragment, AdsController adsController) {
        baseFragment.adManager = adsController;
    }

  private final javax.inject.Provider<AdBannerHelper> adBannerHelperProvider;
  private final javax.inject.Provider<AdsController> adsControllerProvider;

  public BaseFragmentMembersInjector(javax.inject.Provider<AdBannerHelper> adBannerHelperProvider, javax.inject.Provider<AdsController> adsControllerProvider) {
    this.adBannerHelperProvider = adBannerHelperProvider;
    this.adsControllerProvider = adsControllerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectAdView(instance, adBannerHelperProvider.get());
    injectAdManager(instance, adsControllerProvider.get());
  }
}
